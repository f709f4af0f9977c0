/*
 * Hands a result to the delegate continuation on another scheduler, setting the context's thread
 * state for the run and restoring it afterwards.
 */
package unnamed;

/**
 * Resumes its delegate on a scheduler, the run bracketed by the context's thread state
 * (AppHelpers.resolveValue before, checkCompletion after).
 */
public class DispatchedResumable implements Resumable {
    public final Dispatch dispatcher;
    public final SuspendContinuation<?> delegate;

    public DispatchedResumable(Dispatch dispatcher, SuspendContinuation<?> delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public ContextElements getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // resumeWith returns at once; the delegate resumes later on whichever thread the
        // scheduler's executor picks.
        dispatcher.dispatch(() -> {
            ContextElements context = getContext();
            Object state = AppHelpers.resolveValue(context, null);
            try {
                delegate.resumeWith(result);
            } finally {
                AppHelpers.checkCompletion(context, state);
            }
        });
    }

    @Override
    public String toString() {
        return "DispatchedResumable[" + dispatcher + ", " + AppHelpers.toStringSafe(delegate) + ']';
    }
}
