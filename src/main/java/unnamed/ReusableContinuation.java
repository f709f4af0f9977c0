package unnamed;

/**
 * The dispatched continuation of a wait. Its state, read and swapped by ExceptionCompleter through
 * UnsafeAccess, is null, ContinuationMarkers.CLAIMED, or a cancellation kept for later.
 */
public final class ReusableContinuation extends DispatchedResumable {
    public static final long stateOffset;

    static {
        try {
            stateOffset = UnsafeAccess.unsafe.objectFieldOffset(ReusableContinuation.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    volatile Object state;

    public ReusableContinuation(Dispatch dispatcher, SuspendContinuation<?> delegate) {
        super(dispatcher, delegate);
    }
}
