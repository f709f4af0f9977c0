package unnamed;

/** An array of unsigned longs, stored as their 64 bits. */
public final class UnsignedLongArray {
    public final long[] storage;

    public UnsignedLongArray(long[] storage) {
        this.storage = storage;
    }
}
