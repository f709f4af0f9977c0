package unnamed;

import java.io.EOFException;
import java.util.Arrays;

/** A growable byte buffer that is read from the front and written at the back. */
public final class DataBuffer {
    byte[] data;
    int start;
    int end;

    public DataBuffer() {
        this(new byte[0]);
    }

    public DataBuffer(byte[] bytes) {
        data = bytes;
        end = bytes.length;
    }

    public long size() {
        return end - start;
    }

    public byte getByte(long index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        return data[start + (int) index];
    }

    public void write(byte[] source, int offset, int count) {
        if (end + count > data.length) {
            data = Arrays.copyOf(data, Math.max(end + count, data.length * 2));
        }
        System.arraycopy(source, offset, data, end, count);
        end += count;
    }

    /**
     * Reads one UTF-8 code point. A malformed, overlong or surrogate sequence reads as U+FFFD and
     * consumes the bytes up to the fault; a sequence cut off by the end of the buffer throws.
     */
    public int readCodePoint() throws EOFException {
        if (size() == 0) {
            throw new EOFException();
        }
        int first = getByte(0) & 0xff;
        int count;
        int codePoint;
        int min;
        if (first < 0x80) {
            count = 1;
            codePoint = first;
            min = 0;
        } else if ((first & 0xe0) == 0xc0) {
            count = 2;
            codePoint = first & 0x1f;
            min = 0x80;
        } else if ((first & 0xf0) == 0xe0) {
            count = 3;
            codePoint = first & 0x0f;
            min = 0x800;
        } else if ((first & 0xf8) == 0xf0) {
            count = 4;
            codePoint = first & 0x07;
            min = 0x10000;
        } else {
            start++;
            return 0xfffd;
        }
        if (size() < count) {
            throw new EOFException("size < " + count);
        }
        for (int i = 1; i < count; i++) {
            int next = getByte(i) & 0xff;
            if ((next & 0xc0) != 0x80) {
                start += i;
                return 0xfffd;
            }
            codePoint = codePoint << 6 | next & 0x3f;
        }
        start += count;
        boolean invalid = codePoint < min || codePoint > 0x10ffff || (codePoint >= 0xd800 && codePoint <= 0xdfff);
        return invalid ? 0xfffd : codePoint;
    }
}
