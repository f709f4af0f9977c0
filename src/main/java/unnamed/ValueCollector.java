package unnamed;

/** Takes each value that a polling block emits; answers Unit, or COROUTINE_SUSPENDED. */
public interface ValueCollector {
    Object emit(Object value, Resumable completion);
}
