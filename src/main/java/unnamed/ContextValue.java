package unnamed;

/** The thread state that a thread element sets. */
public final class ContextValue {
    public static final ContextValue shared = new ContextValue();
}
