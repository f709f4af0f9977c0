package unnamed;

/** Saved state values, restored from a bundle. */
public final class StateHandle {
    public ValueStore store;
}
