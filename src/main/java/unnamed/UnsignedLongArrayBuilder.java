package unnamed;

import java.util.Arrays;

public final class UnsignedLongArrayBuilder extends ArrayBuilder {
    public int position;
    public long[] buffer;

    @Override
    public void ensureCapacity(int size) {
        // Grows to the larger of the need and double the current length, as UIntArrayBuilder does.
        if (buffer.length < size) {
            buffer = Arrays.copyOf(buffer, Math.max(size, buffer.length * 2));
        }
    }

    @Override
    public Object build() {
        return new UnsignedLongArray(Arrays.copyOf(buffer, position));
    }

    @Override
    public int getSize() {
        return position;
    }
}
