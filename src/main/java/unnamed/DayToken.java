/*
 * A numeric date token for the day field whose width settings depend on the padding mode. Two
 * tokens compare equal, and hash alike, by padding mode alone.
 */
package unnamed;

public final class DayToken extends NumericFieldToken {

    public final PaddingMode type;

    public DayToken(PaddingMode type) {
        super(FieldSpecs.DAY_FIELD, type == PaddingMode.ZERO ? 2 : 1, type == PaddingMode.SPACE ? 2 : null);
        this.type = type;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DayToken) {
            final PaddingMode type = ((DayToken) obj).type;
            return this.type == type;
        }
        return false;
    }


    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
