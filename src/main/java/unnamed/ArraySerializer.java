/*
 * Serializes an array as a list structure. serialize opens the structure and lets the subclass
 * write collectionSize elements. deserialize reads indices until the decoder answers -1, passes
 * each one to readElement with the builder that makeBuilder made, then builds the array.
 * Subclasses supply the four hooks.
 */
package unnamed;

/** Writes an array element by element, as a list, and reads it back through a builder. */
public abstract class ArraySerializer implements KSerializer {
    protected final SerialDescriptor descriptor;

    public ArraySerializer(KSerializer elementSerializer) {
        // The descriptor's name is the element's serial name plus "Array"; for example,
        // "kotlin.Int" gives "kotlin.IntArray".
        this.descriptor = new SerialDescriptor(elementSerializer.getDescriptor().serialName() + "Array", StructureKinds.LIST, false);
    }

    public abstract void readElement(StructureDecoder decoder, int index, Object builder);

    public abstract void writeContent(StructureEncoder encoder, Object array, int size);

    public abstract ArrayBuilder makeBuilder();

    public abstract int collectionSize(Object array);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        StructureEncoder output = encoder.beginStructure(descriptor);
        writeContent(output, value, collectionSize(value));
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        ArrayBuilder builder = makeBuilder();
        StructureDecoder input = decoder.beginStructure(descriptor);
        // readElement receives each index as it is decoded, and its builder accumulates the array.
        for (int index = input.decodeElementIndex(descriptor); index != -1; index = input.decodeElementIndex(descriptor)) {
            readElement(input, index, builder);
        }
        input.endStructure(descriptor);
        return builder.build();
    }
}
