/*
 * Converts Device objects to and from a structured encoding for the serialization framework, using
 * a 13-element descriptor that is built once in the static initializer and shared by every call.
 * deserialize takes element indices in whatever order the decoder yields them, stores each value
 * in a local and records which elements arrived as bits in a mask, then passes the mask and values
 * to the Device constructor. serialize writes the elements in index order and skips any element
 * equal to its default unless the encoder asks for defaults. The nested elements are delegated to
 * DrmSerializer, TimestampSerializer and LicenseSerializer, and childSerializers must list them in
 * the same index order as the descriptor.
 */
package unnamed;

import android.os.Build;

public final class DeviceSerializer implements GeneratedSerializer {
    public static final DeviceSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DeviceSerializer serializer = new DeviceSerializer();
        INSTANCE = serializer;
        // The order of the addElement calls fixes the element indices 0 to 12 used by the switch
        // in deserialize and by the encode calls in serialize, so reordering them breaks both;
        // passing true marks every element as optional, which is what lets serialize omit default
        // values.
        GeneratedSerialDescriptor generatedDescriptor = new GeneratedSerialDescriptor("ru.mobcloud.clickpro.model.Device", serializer, 13);
        generatedDescriptor.addElement("id", true);
        generatedDescriptor.addElement("name", true);
        generatedDescriptor.addElement("manufacturer", true);
        generatedDescriptor.addElement("storage", true);
        generatedDescriptor.addElement("ram", true);
        generatedDescriptor.addElement("androidVersion", true);
        generatedDescriptor.addElement("androidSdkVersion", true);
        generatedDescriptor.addElement("androidId", true);
        generatedDescriptor.addElement("fingerprint", true);
        generatedDescriptor.addElement("drm", true);
        generatedDescriptor.addElement("createdAt", true);
        generatedDescriptor.addElement("updatedAt", true);
        generatedDescriptor.addElement("license", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The license element may be absent or null, so its serializer is wrapped in
        // NullableSerializer unless its descriptor already reports itself nullable.
        Object licenseSerializer = LicenseSerializer.INSTANCE;
        if (!((KSerializer) licenseSerializer).getDescriptor().isNullable()) {
            licenseSerializer = new NullableSerializer((KSerializer) licenseSerializer);
        }

        // Slot i must hold the serializer for element i of the descriptor: ints at 0 and 6,
        // strings at 1 to 5, 7 and 8, DRM at 9, timestamps at 10 and 11 and license at 12.
        KSerializer[] serializers = new KSerializer[13];
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[0] = intSerializer;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = stringSerializer;
        serializers[4] = stringSerializer;
        serializers[5] = stringSerializer;
        serializers[6] = intSerializer;
        serializers[7] = stringSerializer;
        serializers[8] = stringSerializer;
        serializers[9] = DrmSerializer.INSTANCE;
        TimestampSerializer timestampSerializer = TimestampSerializer.INSTANCE;
        serializers[10] = timestampSerializer;
        serializers[11] = timestampSerializer;
        serializers[12] = (KSerializer) licenseSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = this.getDescriptor();
        StructureDecoder input = decoder.beginStructure(serialDescriptor);
        // Bit i is set when element i is decoded; for example, input holding only id and license
        // yields mask 1 | 4096 = 4097, which tells the Device constructor which of the values
        // below were actually present.
        int mask = 0;
        boolean reading = true;
        int id = 0;
        int androidSdkVersion = 0;
        String name = null;
        String manufacturer = null;
        String storage = null;
        String ram = null;
        String androidVersion = null;
        String androidId = null;
        String fingerprint = null;
        MediaDrmInfo drm = null;
        Timestamp createdAt = null;
        Timestamp updatedAt = null;
        License license = null;

        while(reading) {
            // The decoder returns -1 when the structure has no more elements, which ends the loop;
            // any other value is the descriptor index of the next element.
            int index = input.decodeElementIndex(serialDescriptor);
            switch(index) {
            case -1:
                reading = false;
                break;
            case 0:
                id = input.decodeIntElement(serialDescriptor, 0);
                mask |= 1;
                break;
            case 1:
                name = input.decodeStringElement(serialDescriptor, 1);
                mask |= 2;
                break;
            case 2:
                manufacturer = input.decodeStringElement(serialDescriptor, 2);
                mask |= 4;
                break;
            case 3:
                storage = input.decodeStringElement(serialDescriptor, 3);
                mask |= 8;
                break;
            case 4:
                ram = input.decodeStringElement(serialDescriptor, 4);
                mask |= 16;
                break;
            case 5:
                androidVersion = input.decodeStringElement(serialDescriptor, 5);
                mask |= 32;
                break;
            case 6:
                androidSdkVersion = input.decodeIntElement(serialDescriptor, 6);
                mask |= 64;
                break;
            case 7:
                androidId = input.decodeStringElement(serialDescriptor, 7);
                mask |= 128;
                break;
            case 8:
                fingerprint = input.decodeStringElement(serialDescriptor, 8);
                mask |= 256;
                break;
            case 9:
                // The value already held is passed as the previous value, so a repeated drm
                // element is decoded with that value in hand rather than from nothing.
                drm = (MediaDrmInfo)input.decodeSerializableElement(serialDescriptor, 9, DrmSerializer.INSTANCE, drm);
                mask |= 512;
                break;
            case 10:
                createdAt = (Timestamp)input.decodeSerializableElement(serialDescriptor, 10, TimestampSerializer.INSTANCE, createdAt);
                mask |= 1024;
                break;
            case 11:
                updatedAt = (Timestamp)input.decodeSerializableElement(serialDescriptor, 11, TimestampSerializer.INSTANCE, updatedAt);
                mask |= 2048;
                break;
            case 12:
                // Unlike the other nested elements, license may decode to null.
                license = (License)input.decodeNullableSerializableElement(serialDescriptor, license);
                mask |= 4096;
                break;
            default:
                // Any index outside 0 to 12 means the decoder reported an element this descriptor
                // does not define, and decoding stops with this exception.
                throw new UnknownFieldException(index);
            }
        }

        // endStructure must come after the loop so that the decoder closes the structure it opened
        // with beginStructure.
        input.endStructure(serialDescriptor);
        return new Device(mask, id, name, manufacturer, storage, ram, androidVersion, androidSdkVersion, androidId, fingerprint, drm, createdAt, updatedAt, license);
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object value) {
        // A value that is not a Device fails here with a ClassCastException before anything is
        // written.
        Device device = (Device) value;
        License license = device.license;
        Timestamp createdAt = device.createdAt;
        Timestamp updatedAt = device.updatedAt;
        MediaDrmInfo drm = device.drm;
        String fingerprint = device.fingerprint;
        String androidId = device.androidId;
        int androidSdkVersion = device.androidSdkVersion;
        String androidVersion = device.androidVersion;
        String ram = device.ram;
        String storage = device.storage;
        String manufacturer = device.manufacturer;
        String name = device.name;
        int id = device.id;
        SerialDescriptor serialDescriptor = this.getDescriptor();
        StructureEncoder output = encoder.beginStructure(serialDescriptor);
        // Elements equal to their defaults are skipped unless the encoder asks for defaults.
        if (output.shouldEncodeElementDefault(serialDescriptor) || id != 0) {
            output.encodeIntElement(0, id, serialDescriptor);
        }

        // The default for name is the running device's name as reported by AppHelpers, so a name
        // equal to it is omitted unless defaults are requested.
        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(name, AppHelpers.getDeviceName())) {
            output.encodeStringElement(serialDescriptor, 1, name);
        }

        // Several defaults come from the android.os.Build values of the running device, so whether
        // manufacturer, version, SDK level and fingerprint are written depends on the device doing
        // the encoding.
        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(manufacturer, Build.MANUFACTURER)) {
            output.encodeStringElement(serialDescriptor, 2, manufacturer);
        }

        // Storage and ram are omitted when they equal the literal "0 GB" default.
        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(storage, "0 GB")) {
            output.encodeStringElement(serialDescriptor, 3, storage);
        }

        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(ram, "0 GB")) {
            output.encodeStringElement(serialDescriptor, 4, ram);
        }

        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(androidVersion, Build.VERSION.RELEASE)) {
            output.encodeStringElement(serialDescriptor, 5, androidVersion);
        }

        if (output.shouldEncodeElementDefault(serialDescriptor) || androidSdkVersion != Build.VERSION.SDK_INT) {
            output.encodeIntElement(6, androidSdkVersion, serialDescriptor);
        }

        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(androidId, "")) {
            output.encodeStringElement(serialDescriptor, 7, androidId);
        }

        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(fingerprint, Build.FINGERPRINT)) {
            output.encodeStringElement(serialDescriptor, 8, fingerprint);
        }

        // The comparison is against a freshly constructed MediaDrmInfo, so drm is written only
        // when it differs from that instance by equality.
        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(drm, new MediaDrmInfo())) {
            output.encodeSerializableElement(serialDescriptor, 9, DrmSerializer.INSTANCE, drm);
        }

        // Both timestamps are compared against the default that TimestampDefaults supplies, and
        // each is written only when it differs.
        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(createdAt, TimestampDefaults.INSTANCE.defaultValue())) {
            output.encodeSerializableElement(serialDescriptor, 10, TimestampSerializer.INSTANCE, createdAt);
        }

        if (output.shouldEncodeElementDefault(serialDescriptor) || !ValueUtils.areEqual(updatedAt, TimestampDefaults.INSTANCE.defaultValue())) {
            output.encodeSerializableElement(serialDescriptor, 11, TimestampSerializer.INSTANCE, updatedAt);
        }

        // Entered when defaults are requested or a license is present; the inner check then writes
        // a null license only if the configuration's encodeDefaults flag is set.
        if (output.shouldEncodeElementDefault(serialDescriptor) || license != null) {
            LicenseSerializer licenseSerializer = LicenseSerializer.INSTANCE;
            if (license != null || output.configuration.encodeDefaults) {
                output.encodeElement(serialDescriptor, 12);
                // A nullable license serializer handles null itself; otherwise a null license is
                // written as an explicit null and a present one goes through the serializer.
                if (licenseSerializer.getDescriptor().isNullable()) {
                    output.encodeSerializableValue(licenseSerializer, license);
                } else if (license == null) {
                    output.encodeNull();
                } else {
                    output.encodeSerializableValue(licenseSerializer, license);
                }
            }
        }

        // endStructure pairs with beginStructure above and must run even when every element was
        // skipped.
        output.endStructure(serialDescriptor);
    }
}
