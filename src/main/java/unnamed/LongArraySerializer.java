package unnamed;

public final class LongArraySerializer extends ArraySerializer {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(UnsignedLongSerializer.INSTANCE);

    public LongArraySerializer(KSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public ArrayBuilder makeBuilder() {
        // Builders start with room for 10 elements. readElement grows the buffer through
        // ensureBuilder before each write.
        long[] buffer = new long[10];
        UnsignedLongArrayBuilder builder = new UnsignedLongArrayBuilder();
        builder.buffer = buffer;
        builder.position = 0;
        return builder;
    }

    @Override
    public int collectionSize(Object obj) {
        return ((UnsignedLongArray) obj).storage.length;
    }

    @Override
    public void writeContent(StructureEncoder writer, Object obj, int size) {
        long[] storage = ((UnsignedLongArray) obj).storage;
        // Writes only the first size elements, where size is expected to come from collectionSize,
        // the full storage length.
        for (int i = 0; i < size; i++) {
            writer.encodeInlineElement(descriptor, i).encodeLong(storage[i]);
        }
    }

    @Override
    public void readElement(StructureDecoder reader, int index, Object obj) {
        UnsignedLongArrayBuilder builder = (UnsignedLongArrayBuilder) obj;
        long value = reader.decodeInlineElement(descriptor, index).decodeLong();
        ArrayBuilder.ensureBuilder(builder);
        builder.buffer[builder.position++] = value;
    }
}
