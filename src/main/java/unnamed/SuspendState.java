/*
 * Holds the marker a suspending method returns when it will resume later.
 */
package unnamed;

public final class SuspendState {
    public static final CoroutineMarker COROUTINE_SUSPENDED = CoroutineMarker.COROUTINE_SUSPENDED;
}
