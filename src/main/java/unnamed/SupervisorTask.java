package unnamed;

import android.util.Log;

/** A task that a failed child does not cancel: the failure is only logged. */
public final class SupervisorTask extends Task {
    public SupervisorTask(Task parent) {
        super(parent);
    }

    @Override
    void childFailed(Throwable cause) {
        Log.w("SupervisorTask", "A child task failed", cause);
    }
}
