package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The task of a launched block, a child of its scope's task. The block runs with this task as its
 * scope and its completion; its end ends the task and, for withContext, resumes the caller, who
 * then gets a failure instead of the parent. A cancelled task runs no block and ends with its
 * CancellationException.
 */
public final class StandaloneTask extends Task implements Resumable, TaskScope {
    private final ContextElements context;
    private final Resumable caller;

    StandaloneTask(ContextElements parentContext, Resumable caller) {
        super((Task) parentContext.get(TaskKey.KEY));
        context = parentContext.plus(this);
        this.caller = caller;
    }

    void start(BiCall block) {
        Dispatch.of(context).dispatch(() -> {
            Object result;
            try {
                // A block whose task is already cancelled is not run.
                result = isActive() ? block.invoke(this, this) : new FailureResult(getCancellationException());
            } catch (Throwable e) {
                result = new FailureResult(e);
            }
            if (result != SuspendState.COROUTINE_SUSPENDED) resumeWith(result);
        });
    }

    @Override
    public ContextElements getContext() {
        return context;
    }

    @Override
    public ContextElements context() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // A task cancelled while its block ran ends with that cancellation, not the block's result.
        if (!isActive()) result = new FailureResult(getCancellationException());
        Throwable failure = result instanceof FailureResult ? ((FailureResult) result).exception : null;
        finish(failure);
        if (caller != null) {
            caller.resumeWith(result);
        } else if (failure != null && !(failure instanceof CancellationException) && parent != null) {
            parent.childFailed(failure);
        }
    }
}
