package unnamed;

/** Writes one kind of value through an encoder and reads it back through a decoder. */
public interface KSerializer {
    SerialDescriptor getDescriptor();

    void serialize(StructureEncoder encoder, Object value);

    Object deserialize(Decoder decoder);
}
