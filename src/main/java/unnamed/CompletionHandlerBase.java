package unnamed;

/** A handler that a task runs when it is cancelled; job() is that task. */
public abstract class CompletionHandlerBase {
    Task job;

    public Task job() {
        return job;
    }

    public abstract void completeExceptionally(Throwable cause);
}
