package unnamed;

/** The fields of a date, by name. */
public final class FieldSpecs {
    /** The day, read through {@link DayProperty#DAY}. */
    public static final String DAY_FIELD = DayProperty.DAY.name;
}
