package unnamed;

/** Reads one value: a structure, or a single value of a basic type. */
public interface Decoder {
    StructureDecoder beginStructure(SerialDescriptor descriptor);

    /** A value class is read as the value it wraps. */
    default Decoder decodeInline(SerialDescriptor descriptor) {
        return this;
    }

    /** False when the value is null. */
    boolean decodeNotNullMark();

    long decodeLong();

    default int decodeInt() {
        return (int) decodeLong();
    }

    default byte decodeByte() {
        return (byte) decodeLong();
    }

    boolean decodeBoolean();

    String decodeString();

    /** The index of the enum constant named by the value. */
    int decodeEnum(SerialDescriptor descriptor);
}
