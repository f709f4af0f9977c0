package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/**
 * A scheduler, the context element under Dispatch.class: blocks start and resume on its executor.
 * A context without one runs on the main thread (MainSchedulerLoader.INSTANCE.immediate).
 */
public class Dispatch extends ContextElements {
    public static final Dispatch DEFAULT = new Dispatch(ForkJoinPool.commonPool());

    private final Executor executor;

    public Dispatch(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Object key() {
        return Dispatch.class;
    }

    public void dispatch(Runnable block) {
        executor.execute(block);
    }

    static Dispatch of(ContextElements context) {
        Dispatch dispatch = (Dispatch) context.get(Dispatch.class);
        return dispatch != null ? dispatch : MainSchedulerLoader.INSTANCE.immediate;
    }
}
