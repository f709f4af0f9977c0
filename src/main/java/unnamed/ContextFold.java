package unnamed;

/**
 * A fold over a context's elements. Kind 5 counts the thread elements (0 for none, the element
 * itself for one, else their number), kind 6 finds the first, kind 7 stores each in a ThreadState.
 */
public final class ContextFold {
    public final byte kind;

    public ContextFold(byte kind) {
        this.kind = kind;
    }

    public Object apply(Object value, ContextElements element) {
        boolean thread = element instanceof ThreadElement;
        switch (kind) {
            case 5: {
                if (!thread) return value;
                int count = value instanceof Integer ? (Integer) value : 1;
                return count == 0 ? element : Integer.valueOf(count + 1);
            }
            case 6:
                return value != null || !thread ? value : element;
            default:
                if (thread) ((ThreadState) value).append((ThreadElement) element, ContextValue.shared);
                return value;
        }
    }
}
