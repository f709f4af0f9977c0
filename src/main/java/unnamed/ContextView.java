package unnamed;

/** A context as the thread-context helpers read it; ContextElements is the one type behind it. */
public interface ContextView {
    Object fold(Object initial, ContextFold operation);
}
