package unnamed;

/** An HTTP answer whose status is not a success. */
public final class HttpStatusException extends RuntimeException {
    public final int code;

    public HttpStatusException(HttpResponse response) {
        super("HTTP " + response.raw.code + " " + response.raw.message);
        code = response.raw.code;
    }
}
