package unnamed;

import java.time.Instant;

/** An instant, in milliseconds since 1970-01-01T00:00:00Z; JSON holds it as ISO-8601 text. */
public final class Timestamp {
    public final long epochMillis;

    public Timestamp(long epochMillis) {
        this.epochMillis = epochMillis;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp && epochMillis == ((Timestamp) other).epochMillis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(epochMillis);
    }

    @Override
    public String toString() {
        return Instant.ofEpochMilli(epochMillis).toString();
    }
}
