package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's view model: it polls this device from the server every 15 seconds while it has
 * users (ViewModelJobCoroutine through DeviceApi.getDevice). A user joins with
 * holder.join(value -> show(value)) and leaves with holder.leave(sameUser); see ReleasableHolder.
 * clear() closes its closeables, among them its scope, which ends the polling.
 */
public class PollingViewModel {
    /** The key of the view model's scope, as ViewModelJobCoroutine looks it up. */
    static final String JOB_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY";

    public final ReleasableHolder holder = new ReleasableHolder(this);
    private final Map<String, AutoCloseable> closeables = new HashMap<>();
    private boolean cleared;

    public synchronized AutoCloseable getCloseable(String key) {
        return closeables.get(key);
    }

    /** Keeps the closeable until clear(); after clear() it is closed at once. */
    public void addCloseable(String key, AutoCloseable closeable) {
        synchronized (this) {
            if (!cleared) {
                closeables.put(key, closeable);
                return;
            }
        }
        close(closeable);
    }

    public void clear() {
        List<AutoCloseable> all;
        synchronized (this) {
            cleared = true;
            all = new ArrayList<>(closeables.values());
            closeables.clear();
        }
        for (AutoCloseable closeable : all) close(closeable);
    }

    private static void close(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The view model's scope, made once: main thread, supervisor task. */
    TaskScope scope() {
        synchronized (SharedHelpers.scopeLock) {
            TaskScope scope = (TaskScope) getCloseable(JOB_KEY);
            if (scope == null) {
                CloseableScope created = new CloseableScope(MainSchedulerLoader.INSTANCE.immediate.plus(new SupervisorTask(null)));
                addCloseable(JOB_KEY, created);
                scope = created;
            }
            return scope;
        }
    }
}
