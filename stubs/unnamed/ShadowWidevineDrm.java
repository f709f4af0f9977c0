package unnamed;

import android.media.MediaDrm;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the device's Widevine DRM, which Robolectric lacks (its MediaDrm reads every
 * property as null): a Robolectric shadow of MediaDrm answering the properties that MediaDrmInfo
 * reads. The device id is a SHA-256 of this device's Build.FINGERPRINT. Runs and tests name it in
 * their @Config(shadows = ...).
 */
@Implements(MediaDrm.class)
public class ShadowWidevineDrm {
    @Implementation
    protected String getPropertyString(String name) {
        switch (name) {
            case MediaDrm.PROPERTY_VENDOR:
                return "Google";
            case MediaDrm.PROPERTY_VERSION:
                return "16.0.0";
            case MediaDrm.PROPERTY_DESCRIPTION:
                return "Widevine CDM";
            default:
                return "";
        }
    }

    @Implementation
    protected byte[] getPropertyByteArray(String name) {
        if (!MediaDrm.PROPERTY_DEVICE_UNIQUE_ID.equals(name)) {
            return new byte[0];
        }
        try {
            return MessageDigest.getInstance("SHA-256").digest(Build.FINGERPRINT.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
