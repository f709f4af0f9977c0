/*
 * Writes and reads CheckUpdateResponse as a two-element structure whose element order, 0 then 1,
 * is fixed by the descriptor. Reading collects each element as it arrives and builds the object
 * only once the structure ends, so the constructor can check that the required element was seen.
 */
package unnamed;

public final class CheckUpdateResponseSerializer implements KSerializer {
    public static final CheckUpdateResponseSerializer INSTANCE = new CheckUpdateResponseSerializer();
    private static final SerialDescriptor descriptor = new SerialDescriptor("ru.mobcloud.clickpro.model.CheckUpdateResponse",
            StructureKinds.CLASS, false, "updateAvailable", "downloadUrl");

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        CheckUpdateResponse response = (CheckUpdateResponse) value;
        StructureEncoder output = encoder.beginStructure(descriptor);
        output.encodeInlineElement(descriptor, 0).encodeBoolean(response.updateAvailable);
        output.encodeStringElement(descriptor, 1, response.downloadUrl);
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        StructureDecoder input = decoder.beginStructure(descriptor);
        int mask = 0;
        boolean updateAvailable = false;
        String downloadUrl = null;
        // Elements may come in any order; decodeElementIndex returns -1 once the structure has no
        // more.
        for (int index = input.decodeElementIndex(descriptor); index != -1; index = input.decodeElementIndex(descriptor)) {
            Decoder element = input.decodeInlineElement(descriptor, index);
            if (index == 0) {
                updateAvailable = element.decodeBoolean();
            } else if (index == 1) {
                downloadUrl = element.decodeNotNullMark() ? element.decodeString() : null;
            } else {
                throw new UnknownFieldException(index);
            }
            // Each element read sets its bit: input holding only downloadUrl leaves mask at 2, and
            // the constructor then throws for the missing updateAvailable.
            mask |= 1 << index;
        }
        input.endStructure(descriptor);
        return new CheckUpdateResponse(mask, updateAvailable, downloadUrl);
    }
}
