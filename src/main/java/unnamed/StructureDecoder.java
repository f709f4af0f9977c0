package unnamed;

/** Reads the elements of a structure, in the order the input holds them. */
public interface StructureDecoder {
    /** The index of the next element, or -1 at the end of the structure. */
    int decodeElementIndex(SerialDescriptor descriptor);

    /** A decoder for the value of element index, the one decodeElementIndex returned last. */
    Decoder decodeInlineElement(SerialDescriptor descriptor, int index);

    /** Reads the element decodeElementIndex returned last, with the serializer that the descriptor's own serializer names for it. */
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, Object previous);

    default int decodeIntElement(SerialDescriptor descriptor, int index) {
        return decodeInlineElement(descriptor, index).decodeInt();
    }

    default String decodeStringElement(SerialDescriptor descriptor, int index) {
        return decodeInlineElement(descriptor, index).decodeString();
    }

    /** A repeated element is read anew; the previous value is not merged. */
    default Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previous) {
        return serializer.deserialize(decodeInlineElement(descriptor, index));
    }

    default void endStructure(SerialDescriptor descriptor) {
    }
}
