/*
 * The shared instance runs up to 64 daemon threads named io and hands the pool to Dispatch.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A pool of daemon threads for blocking work such as downloads. */
public final class IoScheduler extends Dispatch {
    public static final IoScheduler INSTANCE = new IoScheduler(64);

    public IoScheduler(int parallelism) {
        super(pool(parallelism));
    }

    private static ThreadPoolExecutor pool(int parallelism) {
        AppHelpers.requirePositiveParallelism(parallelism);
        // Core and maximum sizes are equal and the queue is unbounded, so work beyond parallelism
        // waits in the queue instead of adding threads.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(parallelism, parallelism, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), block -> {
            Thread thread = new Thread(block, "io");
            thread.setDaemon(true);
            return thread;
        });
        // Core threads also stop after 60 idle seconds, so an idle pool keeps no threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
