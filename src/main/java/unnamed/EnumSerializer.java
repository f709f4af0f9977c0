package unnamed;

import java.util.Arrays;

/** Writes an enum constant as its name, and reads a name back through the JSON name lookup. */
public final class EnumSerializer implements KSerializer {
    private final Enum[] constants;
    private final SerialDescriptor descriptor;

    public EnumSerializer(String serialName, Enum[] constants) {
        this.constants = constants;
        this.descriptor = new SerialDescriptor(serialName, EnumKinds.ENUM, false,
                Arrays.stream(constants).map(Enum::name).toArray(String[]::new));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        encoder.encodeString(((Enum) value).name());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return constants[decoder.decodeEnum(descriptor)];
    }
}
