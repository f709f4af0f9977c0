package unnamed;

/** Takes minDigits to maxDigits digits as a number for the field called name, stored through setter; negative when it follows a "-". */
public final class IntSpanConsumer {
    public final Integer minDigits;
    public final Integer maxDigits;
    public final FieldSetter setter;
    public final String name;
    public final boolean negative;

    public IntSpanConsumer(Integer minDigits, Integer maxDigits, FieldSetter setter, String name, boolean negative) {
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
        this.setter = setter;
        this.name = name;
        this.negative = negative;
    }
}
