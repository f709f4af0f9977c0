/*
 * Wraps a serializer so that null can be written and read. serialize encodes null itself, and
 * deserialize checks the decoder's not-null mark before delegating.
 */
package unnamed;

/** Lets a value be null: null is written and read as such, other values through the wrapped serializer. */
public final class NullableSerializer implements KSerializer {
    private final KSerializer serializer;
    private final SerialDescriptor descriptor;

    public NullableSerializer(KSerializer serializer) {
        this.serializer = serializer;
        SerialDescriptor inner = serializer.getDescriptor();
        // The descriptor keeps the inner kind and appends '?' to the inner name, so X becomes X?.
        this.descriptor = new SerialDescriptor(inner.serialName() + "?", inner.kind(), true);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        if (value == null) {
            encoder.encodeNull();
        } else {
            serializer.serialize(encoder, value);
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // A false mark yields null without calling the wrapped serializer.
        return decoder.decodeNotNullMark() ? serializer.deserialize(decoder) : null;
    }
}
