/*
 * Holds thirteen elements of a device record, each kept from the arguments or, when its mask bit
 * is clear, replaced by a default: the running device's name and Build values, "0 GB" sizes, an
 * empty id, fresh DRM info and default timestamps.
 */
package unnamed;

import android.os.Build;

/** A device as the server keeps it; DeviceSerializer writes and reads it. */
@Serializable
public final class Device {
    public static final DeviceCompanion Companion = new DeviceCompanion();
    public final int id;
    public final String name;
    public final String manufacturer;
    public final String storage;
    public final String ram;
    public final String androidVersion;
    public final int androidSdkVersion;
    public final String androidId;
    public final String fingerprint;
    public final MediaDrmInfo drm;
    public final Timestamp createdAt;
    public final Timestamp updatedAt;
    public final License license;

    /** This device: every element takes its default. */
    public Device() {
        this(0, 0, null, null, null, null, null, 0, null, null, null, null, null, null);
    }

    /** Bit n of mask marks element n as read; each element not read takes its default. */
    public Device(int mask, int id, String name, String manufacturer, String storage, String ram, String androidVersion,
            int androidSdkVersion, String androidId, String fingerprint, MediaDrmInfo drm, Timestamp createdAt,
            Timestamp updatedAt, License license) {
        // Mask 3, for example, keeps the given id and name and fills every later element with its
        // default.
        this.id = (mask & 1) != 0 ? id : 0;
        // The name default comes from AppHelpers.getDeviceName, called on each construction where
        // bit 1 is clear.
        this.name = (mask & 2) != 0 ? name : AppHelpers.getDeviceName();
        this.manufacturer = (mask & 4) != 0 ? manufacturer : Build.MANUFACTURER;
        this.storage = (mask & 8) != 0 ? storage : "0 GB";
        this.ram = (mask & 16) != 0 ? ram : "0 GB";
        this.androidVersion = (mask & 32) != 0 ? androidVersion : Build.VERSION.RELEASE;
        this.androidSdkVersion = (mask & 64) != 0 ? androidSdkVersion : Build.VERSION.SDK_INT;
        this.androidId = (mask & 128) != 0 ? androidId : "";
        this.fingerprint = (mask & 256) != 0 ? fingerprint : Build.FINGERPRINT;
        this.drm = (mask & 512) != 0 ? drm : new MediaDrmInfo();
        // Each timestamp asks TimestampDefaults for its own default, so createdAt and updatedAt
        // come from separate calls.
        this.createdAt = (mask & 1024) != 0 ? createdAt : TimestampDefaults.INSTANCE.defaultValue();
        this.updatedAt = (mask & 2048) != 0 ? updatedAt : TimestampDefaults.INSTANCE.defaultValue();
        // License alone defaults to null, so a record read without it, or made by the no-argument
        // constructor, has none.
        this.license = (mask & 4096) != 0 ? license : null;
    }
}
