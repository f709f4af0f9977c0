/*
 * Serializes UInt as an inline value wrapping a plain int, with its descriptor built over
 * IntSerializer; the raw int bits pass through unchanged, so values above 2147483647 travel as
 * negative ints.
 */
package unnamed;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final InlineSerialDescriptor descriptor = InlineDescriptors.createInline("kotlin.UInt", IntSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return new UInt(decoder.decodeInline(descriptor).decodeInt());
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object obj) {
        encoder.encodeInline(descriptor).encodeInt(((UInt) obj).value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
