package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;

/** An absolute HTTP(S) URL with its path split into segments ("/" gives one empty segment). */
public final class Url {
    public final URI uri;
    public final ArrayList pathSegments;

    public Url(URI uri) {
        this.uri = uri;
        pathSegments = new ArrayList<>(Arrays.asList(uri.getRawPath().substring(1).split("/", -1)));
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
