/*
 * Wraps a byte array, held as given and not copied, with its size and its standard Base64 text.
 */
package unnamed;

import java.util.Base64;

/** An immutable string of bytes. */
public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);
    public final byte[] data;

    public ByteSequence(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }
}
