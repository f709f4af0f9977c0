package unnamed;

import android.os.Looper;

/**
 * The main thread's scheduler. immediate runs a block at once when called on the main thread and
 * posts it to the main looper otherwise; the waits' timers post to the same looper.
 */
public final class MainSchedulerLoader {
    public static final MainSchedulerLoader INSTANCE = new MainSchedulerLoader();

    public final MainThreadExecutor main = new MainThreadExecutor();

    public final Dispatch immediate = new Dispatch(block -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            main.execute(block);
        }
    });
}
