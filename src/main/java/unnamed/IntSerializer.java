/*
 * The shared Int serializer. Its primitive descriptor is named kotlin.Int, and values go through
 * the encoder's and decoder's int calls.
 */
package unnamed;

public final class IntSerializer implements KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    private static final SerialDescriptor descriptor = new SerialDescriptor("kotlin.Int", StructureKinds.PRIMITIVE, false);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        // A null value fails when it is unboxed.
        encoder.encodeInt((Integer) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeInt();
    }
}
