/*
 * Converts MediaDrmInfo values to and from the four string elements vendor, version, description
 * and deviceUniqueId, using a descriptor built once in the static initializer. deserialize loops
 * over the element indices the decoder reports, storing each string and setting the matching bit
 * in a mask: all four present gives 1 | 2 | 4 | 8 = 15. The mask and the values then go to the
 * MediaDrmInfo constructor. serialize writes all four elements in index order every time, with no
 * skipping of defaults, unlike DeviceSerializer.
 */
package unnamed;

public final class DrmSerializer implements GeneratedSerializer {
    public static final DrmSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DrmSerializer serializer = new DrmSerializer();
        INSTANCE = serializer;
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("ru.mobcloud.clickpro.model.Device.DRM", serializer, 4);
        // Passing false marks each element as not optional, and the addElement order fixes the
        // indices 0 to 3 used by both deserialize and serialize.
        generatedDescriptor.addElement("vendor", false);
        generatedDescriptor.addElement("version", false);
        generatedDescriptor.addElement("description", false);
        generatedDescriptor.addElement("deviceUniqueId", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot i holds the serializer for element i; every element is a string.
        KSerializer[] serializers = new KSerializer[4];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = stringSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = this.getDescriptor();
        StructureDecoder input = decoder.beginStructure(serialDescriptor);
        String vendor = null;
        String version = null;
        String description = null;
        String deviceUniqueId = null;
        boolean reading = true;
        int mask = 0;

        while (reading) {
            int index = input.decodeElementIndex(serialDescriptor);
            // The nested ifs work as a switch on the index: -1 ends the loop, 0 to 3 select a
            // field, and anything else throws.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // An index outside 0 to 3 means the input reports an element this
                                // descriptor does not define.
                                throw new UnknownFieldException(index);
                            }

                            deviceUniqueId = input.decodeStringElement(serialDescriptor, 3);
                            mask |= 8;
                        } else {
                            description = input.decodeStringElement(serialDescriptor, 2);
                            mask |= 4;
                        }
                    } else {
                        version = input.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                    }
                } else {
                    vendor = input.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                }
            } else {
                reading = false;
            }
        }

        // The structure is closed only after the decoder signals the end, and the mask tells the
        // constructor which of the four fields arrived.
        input.endStructure(serialDescriptor);
        return new MediaDrmInfo(mask, vendor, version, description, deviceUniqueId);
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object value) {
        MediaDrmInfo drm = (MediaDrmInfo) value;
        String vendor = drm.vendor;
        String version = drm.version;
        String description = drm.description;
        String deviceUniqueId = drm.deviceUniqueId;
        SerialDescriptor serialDescriptor = this.getDescriptor();
        StructureEncoder output = encoder.beginStructure(serialDescriptor);
        // Elements are written in descriptor order; each is written even when it equals a default.
        output.encodeStringElement(serialDescriptor, 0, vendor);
        output.encodeStringElement(serialDescriptor, 1, version);
        output.encodeStringElement(serialDescriptor, 2, description);
        output.encodeStringElement(serialDescriptor, 3, deviceUniqueId);
        output.endStructure(serialDescriptor);
    }
}
