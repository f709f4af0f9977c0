package unnamed;

/** The continuation type that the coroutines pass: not generic, so that Kotlin can name it. */
public interface Resumable extends SuspendContinuation<Object> {
}
