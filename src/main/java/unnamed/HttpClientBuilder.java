package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Settings of an HttpClient. Timeouts are in milliseconds. */
public final class HttpClientBuilder {
    /** Run in the order added, each passing the call on to the next. */
    public final List interceptors = new ArrayList<>();
    public ConfigurableComponent extension;
    public SelectorComponent handler;
    public int connectTimeout;
    public int readTimeout;
    // The client never retries a failed call itself; false keeps it that way.
    public boolean retryOnFailure;
}
