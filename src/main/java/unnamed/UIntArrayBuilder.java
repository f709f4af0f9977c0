/*
 * Growable int buffer for decoding UIntArray. ensureCapacity grows the array to the larger of the
 * requested capacity and double the current length (length 10, need 11, gives 20; need 50 gives
 * 50), and build copies out exactly size elements.
 */
package unnamed;

import java.util.Arrays;

public final class UIntArrayBuilder extends ArrayBuilder {
    public int size;
    public int[] data;

    @Override
    public final void ensureCapacity(int capacity) {
        int[] current = this.data;
        if (current.length < capacity) {
            int length = current.length * 2;
            if (capacity < length) {
                capacity = length;
            }
            this.data = Arrays.copyOf(current, capacity);
        }
    }

    @Override
    public final Object build() {
        return new UIntArray(Arrays.copyOf(this.data, this.size));
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
