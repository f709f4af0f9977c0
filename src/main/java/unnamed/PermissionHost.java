package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import ru.mobcloud.clickpro.ui.LauncherActivity;

/**
 * Hosts the permission flow in the launcher: its context while the activity lives, the main-thread
 * queue of its tasks, and the callbacks that take each request code's result.
 */
public final class PermissionHost {
    public final LauncherActivity activity;
    public PermissionStep step;
    public PendingRequest pending;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, ValueCallback> callbacks = new HashMap<>();

    public PermissionHost(LauncherActivity activity) {
        this.activity = activity;
    }

    /** Added until the activity is destroyed. */
    public boolean isAdded() {
        return !activity.isDestroyed();
    }

    public Context getContext() {
        return isAdded() ? activity : null;
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            Failures.illegalState("Host " + this + " not attached to a context.");
        }
        return context;
    }

    public void submit(ActionTask task) {
        handler.post(task::run);
    }

    public void register(int requestCode, ValueCallback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Hands a result to the callback registered for its request code. */
    public void deliver(int requestCode, Object result) {
        ValueCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callback.accept(result);
        }
    }

    public void finishSetup() {
        activity.onSetupFinished();
    }
}
