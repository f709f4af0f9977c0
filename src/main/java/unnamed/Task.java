package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * A task, the context element under TaskKey.KEY. Cancelling it cancels its child tasks and runs
 * its handlers; a child that fails cancels it too, unless it is a SupervisorTask.
 */
public class Task extends ContextElements {
    public final Task parent;
    // Child tasks and CompletionHandlerBase handlers.
    private final List<Object> children = new ArrayList<>();
    private boolean active = true;
    private CancellationException cancellation;

    public Task(Task parent) {
        this.parent = parent;
        if (parent != null) parent.attach(this);
    }

    @Override
    public Object key() {
        return TaskKey.KEY;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized CancellationException getCancellationException() {
        return cancellation;
    }

    /** Cancels the task; a null cause stands for a plain CancellationException. */
    public void cancel(CancellationException cause) {
        finish(cause != null ? cause : new CancellationException("Task was cancelled"));
    }

    /** Ends the task; a cause cancels its children and runs its handlers. */
    void finish(Throwable cause) {
        List<Object> ended;
        synchronized (this) {
            if (!active) return;
            active = false;
            if (cause != null) {
                cancellation = cause instanceof CancellationException ? (CancellationException) cause
                        : (CancellationException) new CancellationException("Task failed").initCause(cause);
            }
            ended = new ArrayList<>(children);
            children.clear();
        }
        if (parent != null) parent.detach(this);
        if (cause != null) {
            for (Object child : ended) cancelChild(child);
        }
    }

    private void cancelChild(Object child) {
        if (child instanceof Task) {
            ((Task) child).cancel(cancellation);
        } else {
            ((CompletionHandlerBase) child).completeExceptionally(cancellation);
        }
    }

    /** Adds a child task or a handler; one added after the end is cancelled at once. */
    void attach(Object child) {
        if (child instanceof CompletionHandlerBase) ((CompletionHandlerBase) child).job = this;
        synchronized (this) {
            if (active) {
                children.add(child);
                return;
            }
        }
        if (cancellation != null) cancelChild(child);
    }

    synchronized void detach(Object child) {
        children.remove(child);
    }

    void childFailed(Throwable cause) {
        finish(cause);
    }
}
