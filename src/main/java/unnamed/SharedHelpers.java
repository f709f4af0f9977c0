package unnamed;

public final class SharedHelpers {
    /** Guards the lookup and creation of a view model's scope. */
    public static final Object scopeLock = new Object();

    /** The duration in milliseconds. */
    public static long toDuration(long value, TimeUnitKind unit) {
        return value * unit.millis;
    }
}
