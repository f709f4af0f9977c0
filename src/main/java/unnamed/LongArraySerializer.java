package unnamed;

public final class LongArraySerializer extends ArrayValueSerializer {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(UnsignedLongSerializer.INSTANCE);

    public LongArraySerializer(ElementSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public ArrayBuilder newBuilder() {
        // Builders start with room for 10 elements. readValue grows the buffer through
        // ensureCapacity before each write.
        long[] buffer = new long[10];
        UnsignedLongArrayBuilder builder = new UnsignedLongArrayBuilder();
        builder.buffer = buffer;
        builder.position = 0;
        return builder;
    }

    @Override
    public int sizeOf(Object obj) {
        return ((UnsignedLongArray) obj).storage.length;
    }

    @Override
    public void writeValue(ElementWriter writer, Object obj, int size) {
        long[] storage = ((UnsignedLongArray) obj).storage;
        // Writes only the first size elements, where size is expected to come from sizeOf, the
        // full storage length.
        for (int i = 0; i < size; i++) {
            writer.writeElement(descriptor, i).writeLong(storage[i]);
        }
    }

    @Override
    public void readValue(ElementReader reader, int index, Object obj) {
        UnsignedLongArrayBuilder builder = (UnsignedLongArrayBuilder) obj;
        long value = reader.readElement(descriptor, index).readLong();
        ArrayBuilder.ensureCapacity(builder);
        builder.buffer[builder.position++] = value;
    }
}
