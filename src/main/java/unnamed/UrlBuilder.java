package unnamed;

import java.net.URI;

/** Parses a URL, or a link relative to a base URL, into a Url. */
public final class UrlBuilder {
    private URI uri;

    public UrlBuilder parse(Url base, String input) {
        uri = base == null ? URI.create(input) : base.uri.resolve(input);
        // A URL without a path, such as https://host:port, has the path "/".
        if (uri.getRawPath().isEmpty()) {
            uri = uri.resolve("/");
        }
        return this;
    }

    public Url build() {
        return new Url(uri);
    }
}
