/*
 * Serializes UByteArray values as a sequence of inline unsigned-byte elements built on
 * UByteSerializer's element descriptor. During decoding the builder starts with room for 10 bytes,
 * and readElement calls ensureBuilder before writing each byte at index size and incrementing
 * size. During encoding writeContent emits the bytes one by one, and collectionSize reports the
 * full backing array length.
 */
package unnamed;

public final class UByteArraySerializer extends ArraySerializer {
    public static final UByteArraySerializer INSTANCE = new UByteArraySerializer(UByteSerializer.INSTANCE);

    public UByteArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final void readElement(StructureDecoder decoder, int index, Object obj) {
        UByteArrayBuilder byteArrayBuilder = (UByteArrayBuilder) obj;
        byteArrayBuilder.getClass();
        // Each element is decoded through an inline decoder, so the unsigned byte arrives as its
        // raw byte value.
        byte value = decoder.decodeInlineElement(this.descriptor, index).decodeByte();
        ArrayBuilder.ensureBuilder(byteArrayBuilder);
        byte[] data = byteArrayBuilder.data;
        int position = byteArrayBuilder.size;
        byteArrayBuilder.size = position + 1;
        data[position] = value;
    }

    @Override
    public final void writeContent(StructureEncoder encoder, Object obj, int size) {
        byte[] data = ((UByteArray) obj).data;
        encoder.getClass();
        // Only the first size bytes are written; size is the count the caller passes in.
        for (int index = 0; index < size; index++) {
            encoder.encodeInlineElement(this.descriptor, index).encodeByte(data[index]);
        }
    }

    @Override
    public final ArrayBuilder makeBuilder() {
        byte[] data = new byte[10];
        UByteArrayBuilder byteArrayBuilder = new UByteArrayBuilder();
        byteArrayBuilder.data = data;
        byteArrayBuilder.size = 0;
        return byteArrayBuilder;
    }

    @Override
    public final int collectionSize(Object obj) {
        return ((UByteArray) obj).data.length;
    }
}
