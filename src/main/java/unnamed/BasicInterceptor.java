package unnamed;

import java.io.IOException;

/**
 * An interceptor of the HTTP client. The code gives kinds 5, 2 and 7 no behaviour that can be
 * read from it, so they pass the call on unchanged; LoggingInterceptor extends it.
 */
public class BasicInterceptor {
    public final byte kind;

    public BasicInterceptor(byte kind) {
        this.kind = kind;
    }

    /** Handles the call; next is the index of the interceptor that comes after this one. */
    public HttpResponse intercept(HttpCall call, int next) throws IOException {
        return call.proceed(next);
    }
}
