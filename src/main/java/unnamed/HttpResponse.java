package unnamed;

/**
 * An HTTP answer. The network answer holds the status and the body's bytes and is its own raw;
 * the converted answer holds the network one as raw and the converted body.
 */
public final class HttpResponse {
    public final HttpResponse raw;
    public final int code;
    public final String message;
    public final boolean successful;
    public final Object body;

    public HttpResponse(int code, String message, byte[] body) {
        raw = this;
        this.code = code;
        this.message = message;
        successful = code >= 200 && code < 300;
        this.body = body;
    }

    public HttpResponse(HttpResponse raw, Object body) {
        this.raw = raw;
        code = raw.code;
        message = raw.message;
        successful = raw.successful;
        this.body = body;
    }
}
