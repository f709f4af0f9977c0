/*
 * Serializes a CheckUpdateRequest as a class structure of five elements addressed by index.
 * serialize writes them in index order. deserialize loops over whatever indices the decoder
 * reports, decodes each one by its kind, and records it in a bit mask that is passed to the
 * constructor along with the values.
 */
package unnamed;

/** Writes all five elements of a CheckUpdateRequest; its constructor checks that all five were read. */
public final class CheckUpdateRequestSerializer implements KSerializer {
    public static final CheckUpdateRequestSerializer INSTANCE = new CheckUpdateRequestSerializer();
    /**
     * The order of these names fixes the indices 0 to 4 used in both directions; the serial name
     * is the model class's full name.
     */
    private static final SerialDescriptor descriptor = new SerialDescriptor("ru.mobcloud.clickpro.model.CheckUpdateRequest",
            StructureKinds.CLASS, false, "versionCode", "versionName", "packageName", "apkSize", "apkLastModified");

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        CheckUpdateRequest request = (CheckUpdateRequest) value;
        StructureEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(0, request.versionCode, descriptor);
        output.encodeStringElement(descriptor, 1, request.versionName);
        output.encodeStringElement(descriptor, 2, request.packageName);
        // apkSize is written through the inline encoder of element 3 and read back through its
        // inline decoder.
        output.encodeInlineElement(descriptor, 3).encodeLong(request.apkSize);
        output.encodeSerializableElement(descriptor, 4, TimestampSerializer.INSTANCE, request.apkLastModified);
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        StructureDecoder input = decoder.beginStructure(descriptor);
        // Bit i is set once element i has been read. For example, all five give 0b11111 = 31, and
        // a request without versionName (bit 1) gives 29.
        int mask = 0;
        int versionCode = 0;
        String versionName = null;
        String packageName = null;
        long apkSize = 0;
        Timestamp apkLastModified = null;
        for (int index = input.decodeElementIndex(descriptor); index != -1; index = input.decodeElementIndex(descriptor)) {
            switch (index) {
            case 0:
                versionCode = input.decodeIntElement(descriptor, 0);
                break;
            case 1:
                versionName = input.decodeStringElement(descriptor, 1);
                break;
            case 2:
                packageName = input.decodeStringElement(descriptor, 2);
                break;
            case 3:
                apkSize = input.decodeInlineElement(descriptor, 3).decodeLong();
                break;
            case 4:
                // The value read so far is passed in as the previous value.
                apkLastModified = (Timestamp) input.decodeSerializableElement(descriptor, 4, TimestampSerializer.INSTANCE, apkLastModified);
                break;
            default:
                // An index outside 0 to 4 names no element of the descriptor.
                throw new UnknownFieldException(index);
            }
            // Reading the same element twice sets the same bit, so the mask counts each element
            // once.
            mask |= 1 << index;
        }
        input.endStructure(descriptor);
        return new CheckUpdateRequest(mask, versionCode, versionName, packageName, apkSize, apkLastModified);
    }
}
