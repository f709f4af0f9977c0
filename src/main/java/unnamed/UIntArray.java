package unnamed;

/** An array of unsigned ints, stored as their 32 bits. */
public final class UIntArray {
    public final int[] data;

    public UIntArray(int[] data) {
        this.data = data;
    }
}
