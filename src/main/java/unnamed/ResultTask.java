package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

/**
 * The cancellable wait of a delay or of an API call. It ends once: by its timer (run), resuming
 * the delegate with Unit, by the call's answer (complete), or by its task's cancellation
 * (setCancellation, through ExceptionCompleter), which also cancels the call's future.
 */
public final class ResultTask implements Runnable {
    public final Resumable delegate;
    private final Task task;
    private final CancellableFuture future;
    final ExceptionCompleter completer = new ExceptionCompleter(this);
    private boolean active = true;

    public ResultTask(ReusableContinuation delegate, Task task, CancellableFuture future) {
        this.delegate = delegate;
        this.task = task;
        this.future = future;
    }

    public synchronized boolean isActive() {
        return active;
    }

    private synchronized boolean end() {
        boolean was = active;
        active = false;
        return was;
    }

    @Override
    public void run() {
        complete(Unit.INSTANCE);
    }

    /** Detaches the task's handler and resumes the delegate with the result. */
    public void complete(Object result) {
        if (end()) {
            detachChild();
            delegate.resumeWith(result);
        }
    }

    public void setCancellation(CancellationException cause) {
        if (end()) {
            if (future != null) future.cancel(true);
            delegate.resumeWith(new FailureResult(cause));
        }
    }

    /** Drops the timer and the task's handler of this wait. */
    public void detachChild() {
        MainSchedulerLoader.INSTANCE.main.handler.removeCallbacks(this);
        if (task != null) task.detach(completer);
    }
}
