package unnamed;

import java.util.concurrent.Executor;

/** The executor that API callers are resumed on; the platform's is a MainThreadExecutor. */
public interface CallbackExecutor extends Executor {
}
