package unnamed;

/** An array of unsigned bytes, stored as their 8 bits. */
public final class UByteArray {
    public final byte[] data;

    public UByteArray(byte[] data) {
        this.data = data;
    }
}
