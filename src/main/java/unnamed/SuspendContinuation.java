package unnamed;

/**
 * A suspended caller: resumeWith takes the answer, or a FailureResult holding the failure. A
 * suspending method takes one as its last argument and returns either its answer at once or
 * SuspendState.COROUTINE_SUSPENDED, resuming the continuation later.
 */
public interface SuspendContinuation<T> {
    ContextElements getContext();

    void resumeWith(Object result);
}
