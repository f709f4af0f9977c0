/*
 * Writes and reads kotlin.String values as primitives through the encoder's and decoder's string
 * calls; the one shared INSTANCE has a descriptor marked not nullable.
 */
package unnamed;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    private static final SerialDescriptor descriptor = new SerialDescriptor("kotlin.String", StructureKinds.PRIMITIVE, false);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        // A value that is not a String throws ClassCastException here.
        encoder.encodeString((String) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }
}
