/*
 * Runs callbacks by posting them to an Android Handler, either one on the main looper or one
 * supplied by the caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements CallbackExecutor {

    // 0: main-looper handler, post result ignored; 1: given handler, rejects when it is shutting down
    public final byte mode;
    public final Handler handler;

    public MainThreadExecutor() {
        mode = 0;
        handler = new Handler(Looper.getMainLooper());
    }

    public MainThreadExecutor(Handler handler) {
        mode = 1;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                // The result of posting is ignored here, so a dropped runnable raises nothing.
                handler.post(runnable);
                return;
            }
            default: {
                // Dereferences the runnable so that a null one throws NullPointerException before
                // anything is posted.
                runnable.getClass();
                // Handler.post returns false when the looper is quitting, and that is reported as
                // a rejection.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
        }
    }
}
