/*
 * Tests JSON encoding and decoding of the app's models: round trips, skipped defaults, unknown
 * keys and missing fields, element name lookup with alternative names and a naming option, and
 * unsigned numbers and arrays. Most cases use ServiceFactory.client, which ignores unknown keys.
 * format(naming) builds a JsonFormat that rejects them and applies the given naming option.
 * named() builds a two-element descriptor "T(id, name)" that carries the AlternativeNames
 * annotation of Title or Clash.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidevineDrm.class)
public class JsonTest {
    /**
     * The timestamp encodes as an ISO UTC string, and the request's own versionCode comes out as
     * 25.
     */
    private static final CheckUpdateRequest REQUEST = new CheckUpdateRequest(1234L, new Timestamp(1700000000000L));

    /**
     * Gives element "name" the alternative "title", so "title" resolves to index 1.
     */
    @AlternativeNames(element = "name", names = "title")
    private static final class Title {
    }

    /**
     * Offers "id" as an alternative for "name", which collides with the element actually called
     * "id".
     */
    @AlternativeNames(element = "name", names = "id")
    private static final class Clash {
    }

    private static JsonFormat format(NamingOption naming) {
        return new JsonFormat(new JsonSettings(false, false, false, "    ", true, "type", false, null, naming, false, (short) 0),
                JsonDefaults.INSTANCE.module);
    }

    private static SerialDescriptor named(Class<?> annotated) {
        // Elements get indices in the order they are added: id 0, name 1.
        GeneratedSerialDescriptor descriptor = new GeneratedSerialDescriptor("T", null, 2);
        descriptor.addElement("id", false);
        descriptor.addElement("name", false);
        // getIndexOf reads alternative names from the descriptor's annotations, so the annotation
        // must be attached here.
        descriptor.getAnnotations().add(annotated.getAnnotation(AlternativeNames.class));
        return descriptor;
    }

    @Test
    public void modelsRoundTrip() {
        JsonFormat json = ServiceFactory.client;
        KSerializer serializer = Device.Companion.serializer();
        MediaDrmInfo drm = new MediaDrmInfo(15, "Vendor", "16.0", "Widevine CDM", "0a1b");
        Device device = new Device(8191, 7, "Phone", "Maker", "64 GB", "8 GB", "14", 34, "id-1", "fp/1", drm,
                new Timestamp(1000L), new Timestamp(2000L), null);
        String text = json.encode(serializer, device);
        // This client writes a null license explicitly instead of dropping it.
        assertTrue(text, text.contains("\"license\":null"));
        Device read = (Device) json.decode(serializer, text);
        // Comparing all fields as one list shows every mismatch in a single failure message.
        assertEquals(Arrays.asList(7, "Phone", "Maker", "64 GB", "8 GB", "14", 34, "id-1", "fp/1", drm,
                        new Timestamp(1000L), new Timestamp(2000L), null),
                Arrays.asList(read.id, read.name, read.manufacturer, read.storage, read.ram, read.androidVersion,
                        read.androidSdkVersion, read.androidId, read.fingerprint, read.drm, read.createdAt, read.updatedAt,
                        read.license));

        String request = json.encode(CheckUpdateRequest.Companion.serializer(), REQUEST);
        assertTrue(request, request.contains("\"apkSize\":1234,\"apkLastModified\":\"2023-11-14T22:13:20Z\""));
        assertEquals(REQUEST, json.decode(CheckUpdateRequest.Companion.serializer(), request));
    }

    @Test
    public void defaultsAreSkippedAndReadBack() throws Exception {
        JsonFormat json = new JsonFormat(JsonDefaults.INSTANCE.configuration, JsonDefaults.INSTANCE.module);
        String text = json.encode(DeviceSerializer.INSTANCE, new Device());
        // A fresh Device leaves name, drm and license at their defaults, and this configuration
        // omits default values.
        assertFalse(text, text.contains("name") || text.contains("drm") || text.contains("license"));

        Device device = (Device) json.decode(DeviceSerializer.INSTANCE, text);
        // Fields missing on decode take defaults derived from Build: the fingerprint itself and,
        // as drm.deviceUniqueId, the lowercase hex SHA-256 of its UTF-8 bytes.
        assertEquals(Build.FINGERPRINT, device.fingerprint);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Build.FINGERPRINT.getBytes(StandardCharsets.UTF_8))) {
            // "%02x" writes two lowercase hex digits per byte, 64 characters for the 32-byte
            // digest.
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), device.drm.deviceUniqueId);
    }

    @Test
    public void answerWithUnknownKeyOrMissingField() {
        KSerializer answer = CheckUpdateResponse.Companion.serializer();
        // "size" is not a field of CheckUpdateResponse.
        String text = "{\"updateAvailable\":true,\"downloadUrl\":\"https://host/app.apk\",\"size\":5}";
        CheckUpdateResponse response = (CheckUpdateResponse) ServiceFactory.client.decode(answer, text);
        assertTrue(response.updateAvailable);
        assertEquals("https://host/app.apk", response.downloadUrl);
        // The format built by format(null) rejects the unknown key that the client skipped.
        assertThrows(JsonDecodingError.class, () -> format(null).decode(answer, text));

        // A null downloadUrl is accepted, but the absent updateAvailable has no default, so
        // decoding fails and names the type's serial name.
        Exception missing = assertThrows(MissingFieldException.class, () -> ServiceFactory.client.decode(answer, "{\"downloadUrl\":null}"));
        assertEquals("Field 'updateAvailable' is required for type with serial name "
                + "'ru.mobcloud.clickpro.model.CheckUpdateResponse', but it was missing", missing.getMessage());
    }

    @Test
    public void nameLookup() {
        JsonFormat json = format(null);
        SerialDescriptor titled = named(Title.class);
        assertEquals(1, AppHelpers.getIndexOf(titled, json, "title"));
        // A name matching neither an element nor an alternative gives -3 instead of throwing.
        assertEquals(-3, AppHelpers.getIndexOf(titled, json, "other"));
        // The alternative-name map is built on lookup, so the clash is reported even for a name
        // unrelated to it.
        Exception clash = assertThrows(JsonDecodingError.class, () -> AppHelpers.getIndexOf(named(Clash.class), json, "other"));
        assertEquals("The suggested name 'id' for property name is already one of the names for property id in T(id, name)",
                clash.getMessage());

        JsonFormat upper = format(new NamingOption(String::toUpperCase));
        String text = upper.encode(CheckUpdateRequestSerializer.INSTANCE, REQUEST);
        // Every key is upper-cased on output.
        assertTrue(text, text.startsWith("{\"VERSIONCODE\":25,"));
        assertEquals(REQUEST, upper.decode(CheckUpdateRequestSerializer.INSTANCE, text));
        // Under this naming the original camel-case name no longer matches anything.
        assertEquals(-3, AppHelpers.getIndexOf(CheckUpdateRequestSerializer.INSTANCE.getDescriptor(), upper, "versionCode"));

        // "PRO" is not an element name of the licence type enum.
        Exception type = assertThrows(SerializationError.class,
                () -> json.decode(LicenseSerializer.INSTANCE, "{\"type\":\"PRO\",\"expiresAt\":\"2030-01-01T00:00:00Z\"}"));
        assertEquals("ru.mobcloud.clickpro.model.LicenseType does not contain element with name 'PRO'", type.getMessage());
    }

    @Test
    public void unsignedValues() {
        JsonFormat json = ServiceFactory.client;
        // The unsigned value is written through its signed int form and read back from the same
        // text.
        assertEquals("-1", json.encode(UIntSerializer.INSTANCE, new UInt(-1)));
        assertEquals(new UInt(-1), json.decode(UIntSerializer.INSTANCE, "-1"));
        // Compared unsigned, -1 is the largest value, so it ranks above 1; the same holds for the
        // short type.
        assertTrue(new UInt(-1).compareTo(new UInt(1)) > 0);
        assertTrue(new UnsignedShort((short) -1).compareTo(new UnsignedShort((short) 1)) > 0);

        // More than the builders' first 10 slots, so that they grow.
        byte[] bytes = new byte[12];
        long[] longs = new long[12];
        for (int i = 0; i < 12; i++) {
            // Products above 127 wrap to negative bytes, e.g. 11 * 23 = 253 becomes -3, so bytes
            // with the high bit set are covered.
            bytes[i] = (byte) (i * 23);
            // -1 - i sets the top bit, so every value is among the largest unsigned longs.
            longs[i] = -1L - i;
        }
        String text = json.encode(UByteArraySerializer.INSTANCE, new UByteArray(bytes));
        assertArrayEquals(bytes, ((UByteArray) json.decode(UByteArraySerializer.INSTANCE, text)).data);
        text = json.encode(LongArraySerializer.INSTANCE, new UnsignedLongArray(longs));
        assertArrayEquals(longs, ((UnsignedLongArray) json.decode(LongArraySerializer.INSTANCE, text)).storage);
    }
}
