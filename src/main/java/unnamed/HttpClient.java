package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The HTTP client that API calls go out through: its interceptors and timeouts. */
public final class HttpClient {
    public final List interceptors;
    public final int connectTimeout;
    public final int readTimeout;

    public HttpClient(HttpClientBuilder builder) {
        interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }
}
