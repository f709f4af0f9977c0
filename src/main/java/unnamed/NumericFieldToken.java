package unnamed;

/** A number field's directive: the field, its minimum digits and its space padding (null for none). */
public abstract class NumericFieldToken {
    public final String field;
    public final int minDigits;
    public final Integer spacePadding;

    public NumericFieldToken(String field, int minDigits, Integer spacePadding) {
        this.field = field;
        this.minDigits = minDigits;
        this.spacePadding = spacePadding;
    }
}
