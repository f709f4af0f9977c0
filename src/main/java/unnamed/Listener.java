package unnamed;

/** A pending result's listener; TOMBSTONE marks listeners that have been run. */
public final class Listener {
    public static final Listener TOMBSTONE = new Listener();
}
