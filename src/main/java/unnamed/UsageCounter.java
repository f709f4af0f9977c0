package unnamed;

/** The number of active users of a ReleasableHolder. */
public final class UsageCounter {
    public int count;
}
