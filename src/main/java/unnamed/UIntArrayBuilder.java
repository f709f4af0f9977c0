package unnamed;

import java.util.Arrays;

public final class UIntArrayBuilder extends ArrayBuilder {
    public int size;
    public int[] data;

    @Override
    public final void ensureCapacity(int i) {
        int[] current = this.data;
        if (current.length < i) {
            // The array grows to the larger of the requested size and double the current length.
            // For example, length 10 with a need for 11 grows to 20.
            int length = current.length * 2;
            if (i < length) {
                i = length;
            }
            int[] grown = Arrays.copyOf(current, i);
            this.data = grown;
        }
    }

    @Override
    public final Object build() {
        // The copy is cut to size, so unused capacity is dropped.
        return new UIntArray(Arrays.copyOf(this.data, this.size));
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
