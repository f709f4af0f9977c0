/*
 * Converts a License to and from a two-element structure. serialize writes type and then expiresAt
 * in element order. deserialize takes them in whatever order the decoder reports them, records
 * which ones arrived in a bit mask, and passes that mask to License's constructor.
 */
package unnamed;

/** Writes a License's type and expiry; its constructor checks that both were read. */
public final class LicenseSerializer implements KSerializer {
    public static final LicenseSerializer INSTANCE = new LicenseSerializer();
    private static final SerialDescriptor descriptor = new SerialDescriptor("ru.mobcloud.clickpro.model.License",
            StructureKinds.CLASS, false, "type", "expiresAt");

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        License license = (License) value;
        StructureEncoder output = encoder.beginStructure(descriptor);
        // Element 0's serializer comes from License's lazy child serializers, so it is built on
        // first use and then reused.
        output.encodeSerializableElement(descriptor, 0, (KSerializer) License.childSerializers[0].getValue(), license.type);
        output.encodeSerializableElement(descriptor, 1, TimestampSerializer.INSTANCE, license.expiresAt);
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        StructureDecoder input = decoder.beginStructure(descriptor);
        // Bit i is set once element i has been read: both elements give 3, type alone gives 1.
        int mask = 0;
        LicenseType type = null;
        Timestamp expiresAt = null;
        // The loop ends when decodeElementIndex returns -1; any index other than 0 or 1 fails at
        // once.
        for (int index = input.decodeElementIndex(descriptor); index != -1; index = input.decodeElementIndex(descriptor)) {
            if (index == 0) {
                // The value read so far is passed as the previous value, so a repeated key is
                // decoded with it.
                type = (LicenseType) input.decodeSerializableElement(descriptor, 0, (KSerializer) License.childSerializers[0].getValue(), type);
            } else if (index == 1) {
                expiresAt = (Timestamp) input.decodeSerializableElement(descriptor, 1, TimestampSerializer.INSTANCE, expiresAt);
            } else {
                throw new UnknownFieldException(index);
            }
            mask |= 1 << index;
        }
        input.endStructure(descriptor);
        return new License(mask, type, expiresAt);
    }
}
