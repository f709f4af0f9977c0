/*
 * Two time units, each carrying its length in milliseconds.
 */
package unnamed;

public enum TimeUnitKind {
    SECONDS(1000L),
    MINUTES(60_000L);

    public final long millis;

    TimeUnitKind(long millis) {
        this.millis = millis;
    }
}
