/*
 * Wraps a short read as a value from 0 to 65535: ordering and toString mask with 0xFFFF, while
 * equals and hashCode use the raw bits, which map one to one.
 */
package unnamed;

public final class UnsignedShort implements Comparable {
    public final short value;

    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        short otherValue = ((UnsignedShort) other).value;
        // Masking makes (short) -1 compare as 65535, above 1.
        return ValueUtils.compareInts(value & 0xFFFF, otherValue & 0xFFFF);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof UnsignedShort) {
            short otherValue = ((UnsignedShort) other).value;
            return value == otherValue;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Short.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(((int) value) & 0xFFFF);
    }
}
