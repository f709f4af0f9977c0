/*
 * Wraps an int as an unsigned 32-bit value. compareTo flips the sign bit of both values so that a
 * signed comparison orders them as unsigned: -1 becomes MAX_VALUE and ranks above 1. toString
 * masks to a long, so -1 prints as 4294967295.
 */
package unnamed;

public final class UInt implements Comparable {
    public final int value;

    public UInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        return ValueUtils.compareInts(this.value ^ Integer.MIN_VALUE, ((UInt) obj).value ^ Integer.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UInt) && this.value == ((UInt) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(((long) this.value) & 4294967295L);
    }
}
