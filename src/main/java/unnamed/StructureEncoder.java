package unnamed;

/**
 * Writes values: a structure's elements, each named by encodeElement, or a single value at the
 * place where this encoder writes.
 */
public abstract class StructureEncoder {
    public final JsonSettings configuration;

    protected StructureEncoder(JsonSettings configuration) {
        this.configuration = configuration;
    }

    public abstract StructureEncoder beginStructure(SerialDescriptor descriptor);

    public void endStructure(SerialDescriptor descriptor) {
    }

    /** The next value is element index of the structure. */
    public abstract void encodeElement(SerialDescriptor descriptor, int index);

    /** Writes a basic value, or null. */
    protected abstract void encodeValue(Object value);

    public boolean shouldEncodeElementDefault(SerialDescriptor descriptor) {
        return configuration.encodeDefaults;
    }

    public void encodeNull() {
        encodeValue(null);
    }

    public void encodeInt(int value) {
        encodeValue(value);
    }

    public void encodeByte(byte value) {
        encodeValue(value);
    }

    public void encodeLong(long value) {
        encodeValue(value);
    }

    public void encodeBoolean(boolean value) {
        encodeValue(value);
    }

    public void encodeString(String value) {
        encodeValue(value);
    }

    /** A value class is written as the value it wraps. */
    public StructureEncoder encodeInline(SerialDescriptor descriptor) {
        return this;
    }

    public StructureEncoder encodeInlineElement(SerialDescriptor descriptor, int index) {
        encodeElement(descriptor, index);
        return this;
    }

    public void encodeIntElement(int index, int value, SerialDescriptor descriptor) {
        encodeElement(descriptor, index);
        encodeInt(value);
    }

    public void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        encodeElement(descriptor, index);
        encodeString(value);
    }

    public void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value) {
        encodeElement(descriptor, index);
        serializer.serialize(this, value);
    }

    public void encodeSerializableValue(KSerializer serializer, Object value) {
        serializer.serialize(this, value);
    }
}
