package unnamed;

import java.io.EOFException;

/** Pulls bytes from a PeekingSource into its own buffer as they are required. */
public final class BufferedByteSource {
    public final PeekingSource source;
    public final DataBuffer buffer = new DataBuffer();

    public BufferedByteSource(PeekingSource source) {
        this.source = source;
    }

    public boolean exhausted() {
        return buffer.size() == 0 && source.read(buffer, 8192) == -1;
    }

    /** Makes the buffer hold at least byteCount bytes, or throws when the source runs out. */
    public void require(long byteCount) throws EOFException {
        while (buffer.size() < byteCount) {
            if (source.read(buffer, 8192) == -1) {
                throw new EOFException();
            }
        }
    }
}
