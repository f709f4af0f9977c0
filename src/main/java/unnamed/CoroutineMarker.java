package unnamed;

/** The marker that a suspending call returns when it will resume its continuation later. */
public enum CoroutineMarker {
    COROUTINE_SUSPENDED
}
