/*
 * Writes and reads one unsigned long through the inline view of the encoder and decoder, under the
 * kotlin.ULong descriptor.
 */
package unnamed;

/** One unsigned long, held in a Long and written as the same 64 bits. */
public final class UnsignedLongSerializer implements KSerializer {
    public static final UnsignedLongSerializer INSTANCE = new UnsignedLongSerializer();
    private static final SerialDescriptor descriptor = new SerialDescriptor("kotlin.ULong", StructureKinds.PRIMITIVE, false);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        // The cast throws for anything but a Long, and an unsigned 2^63 arrives as Long.MIN_VALUE
        // and is written as those same 64 bits.
        encoder.encodeInline(descriptor).encodeLong((Long) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeInline(descriptor).decodeLong();
    }
}
