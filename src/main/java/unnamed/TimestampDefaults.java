package unnamed;

/** The clock that gives a new Device its createdAt and updatedAt. */
public final class TimestampDefaults {
    public static final TimestampDefaults INSTANCE = new TimestampDefaults();

    public Timestamp defaultValue() {
        return new Timestamp(System.currentTimeMillis());
    }
}
