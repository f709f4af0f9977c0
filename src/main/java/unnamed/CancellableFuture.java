/*
 * A CompletableFuture tied to a call. Cancelling it with interruption also cancels that call, then
 * cancels the future itself.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final CancelableCall call;

    public CancellableFuture(CancelableCall call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean interrupt) {
        if (interrupt) {
            call.cancel();
        }
        return super.cancel(interrupt);
    }
}
