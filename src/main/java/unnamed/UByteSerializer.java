/*
 * Writes and reads one unsigned byte through the inline view of the encoder and decoder, under the
 * kotlin.UByte descriptor.
 */
package unnamed;

/** One unsigned byte, held in a Byte and written as the same 8 bits. */
public final class UByteSerializer implements KSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    private static final SerialDescriptor descriptor = new SerialDescriptor("kotlin.UByte", StructureKinds.PRIMITIVE, false);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        // The cast throws ClassCastException for anything but a Byte, and an unsigned 200 arrives
        // as the Byte -56 and is written as those bits.
        encoder.encodeInline(descriptor).encodeByte((Byte) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeInline(descriptor).decodeByte();
    }
}
