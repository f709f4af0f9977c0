/*
 * Bridges call callbacks onto a CancellableFuture. Mode 0 completes with the body on success and
 * fails with HttpStatusException otherwise. Any other mode completes with the whole response.
 * Failures complete exceptionally in every mode.
 */
package unnamed;

public final class FutureCallbackAdapter implements CallCallback {

    public final CancellableFuture future;
    public final byte mode;

    public FutureCallbackAdapter(CancellableFuture future, byte mode) {
        this.mode = mode;
        this.future = future;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        switch (mode) {
            case 0: {
                if (response.raw.successful) {
                    future.complete(response.body);
                } else {
                    // An unsuccessful response becomes an exceptional completion, so callers
                    // waiting for the body see a failure instead of a value.
                    future.completeExceptionally(new HttpStatusException(response));
                }
                break;
            }

            default: {
                future.complete(response);
                break;
            }
        }
    }

    @Override
    public void onFailure(HttpCall call, Throwable t) {
        switch (mode) {
            case 0: {
                future.completeExceptionally(t);
                break;
            }

            default: {
                future.completeExceptionally(t);
                break;
            }
        }
    }
}
