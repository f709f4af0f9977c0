package unnamed;

/** Durations are milliseconds (SharedHelpers.toDuration); FACTORY is what makes them. */
public final class TimeSpan {
    public static final TimeSpan FACTORY = new TimeSpan();
}
