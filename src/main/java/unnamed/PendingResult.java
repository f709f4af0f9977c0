package unnamed;

/** A pending result's state, swapped by the AppHelpers compare-and-set helpers. */
public final class PendingResult {
    public Waiter waiters;
    public Object value;
    public Listener listeners;
}
