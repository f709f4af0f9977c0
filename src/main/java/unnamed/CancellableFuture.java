package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final CancelableCall task;

    public CancellableFuture(CancelableCall taskHolder) {
        task = taskHolder;
    }

    @Override
    public boolean cancel(boolean interrupt) {
        // Only an interrupting cancel stops the call; the future is cancelled either way.
        if (interrupt) {
            task.cancel();
        }
        return super.cancel(interrupt);
    }
}
