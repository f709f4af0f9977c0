package unnamed;

/** The thread elements of a context and the values they set, restored in reverse. */
public final class ThreadState {
    public final ThreadElement[] elements;
    public final Object[] values;
    private int size;

    public ThreadState() {
        this(null, 0);
    }

    public ThreadState(ContextView context, int count) {
        elements = new ThreadElement[count];
        values = new Object[count];
    }

    void append(ThreadElement element, Object value) {
        elements[size] = element;
        values[size++] = value;
    }
}
