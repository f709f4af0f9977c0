/*
 * Writes a Timestamp as the ISO-8601 text of its toString and reads it back with Instant.parse, so
 * the pair round-trips to the millisecond.
 */
package unnamed;

import java.time.Instant;

/** A Timestamp as ISO-8601 text, such as 2024-05-01T10:15:30Z. */
public final class TimestampSerializer implements KSerializer {
    public static final TimestampSerializer INSTANCE = new TimestampSerializer();
    private static final SerialDescriptor descriptor = new SerialDescriptor("Timestamp", StructureKinds.PRIMITIVE, false);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        encoder.encodeString(value.toString());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Text that Instant.parse cannot read throws DateTimeParseException, and toEpochMilli
        // drops any digits below a millisecond.
        return new Timestamp(Instant.parse(decoder.decodeString()).toEpochMilli());
    }
}
