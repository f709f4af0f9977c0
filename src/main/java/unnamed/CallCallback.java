package unnamed;

/** Receives the outcome of an enqueued HttpCall, on the call's own thread. */
public interface CallCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, Throwable t);
}
