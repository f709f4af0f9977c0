package unnamed;

/**
 * A scope that owns its context's task: close() cancels it, and with it every block launched in
 * the scope. new CloseableScope(MainSchedulerLoader.INSTANCE.immediate.plus(new SupervisorTask(null)))
 * runs its blocks on the main thread, and one failed block leaves the others running.
 */
public final class CloseableScope implements TaskScope, AutoCloseable {
    private final ContextElements context;

    public CloseableScope(ContextElements context) {
        this.context = context;
    }

    @Override
    public ContextElements context() {
        return context;
    }

    @Override
    public void close() {
        Task task = (Task) context.get(TaskKey.KEY);
        if (task != null) task.cancel(null);
    }
}
