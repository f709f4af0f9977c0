package unnamed;

/** Collects the elements of an array as they are read, then builds the array. */
public abstract class ArrayBuilder {
    /** Grows the storage to hold at least size elements. */
    public abstract void ensureCapacity(int size);

    public abstract Object build();

    public abstract int getSize();

    /** Makes room for one more element. */
    public static void ensureBuilder(ArrayBuilder builder) {
        builder.ensureCapacity(builder.getSize() + 1);
    }
}
