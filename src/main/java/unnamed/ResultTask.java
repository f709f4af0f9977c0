package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The cancellable wait of a delay. It ends once: by its timer (run), resuming the delegate with
 * Unit, or by its task's cancellation (setCancellation, through ExceptionCompleter).
 */
public final class ResultTask implements Runnable {
    public final Resumable delegate;
    private final Task task;
    final ExceptionCompleter completer = new ExceptionCompleter(this);
    private boolean active = true;

    public ResultTask(ReusableContinuation delegate, Task task) {
        this.delegate = delegate;
        this.task = task;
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
        if (end()) {
            detachChild();
            delegate.resumeWith(UnitValue.INSTANCE);
        }
    }

    public void setCancellation(CancellationException cause) {
        if (end()) delegate.resumeWith(new FailureResult(cause));
    }

    /** Drops the timer and the task's handler of this wait. */
    public void detachChild() {
        MainSchedulerLoader.INSTANCE.main.handler.removeCallbacks(this);
        if (task != null) task.detach(completer);
    }
}
