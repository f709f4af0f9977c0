package unnamed;

public final class ContinuationMarkers {
    /** A continuation claimed for a resumption: ExceptionCompleter leaves a cancellation in its place. */
    public static final StateMarker CLAIMED = new StateMarker("REUSABLE_CLAIMED");
}
