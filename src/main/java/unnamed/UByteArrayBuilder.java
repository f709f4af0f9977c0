package unnamed;

import java.util.Arrays;

public final class UByteArrayBuilder extends ArrayBuilder {
    public int size;
    public byte[] data;

    @Override
    public void ensureCapacity(int size) {
        // Grows to the larger of the need and double the current length, as UIntArrayBuilder does.
        if (data.length < size) {
            data = Arrays.copyOf(data, Math.max(size, data.length * 2));
        }
    }

    @Override
    public Object build() {
        return new UByteArray(Arrays.copyOf(data, size));
    }

    @Override
    public int getSize() {
        return size;
    }
}
