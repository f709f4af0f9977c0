/*
 * Opens a MediaDrm session for one fixed scheme UUID, copies its vendor, version and description
 * strings, hex-encodes its device unique id, and closes the session. The inlined hex encoder picks
 * one of three layouts from the default format's flags: bare digits per byte, extra pieces around
 * and between bytes, or a line- and group-aware layout whose final length is checked against a
 * precomputed size. A second constructor rebuilds an instance from deserialized fields after
 * checking a presence bitmask.
 */
package unnamed;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * Properties of the Widevine DRM implementation on the device.
 */
@Serializable
public final class MediaDrmInfo {
  public static final MediaDrmInfoCompanion Companion = new MediaDrmInfoCompanion();

  /**
   * The DRM vendor.
   */
  public final String vendor;

  /**
   * The DRM version.
   */
  public final String version;

  /**
   * The DRM description.
   */
  public final String description;

  /**
   * The device unique id, hex-encoded.
   */
  public final String deviceUniqueId;

  /**
   * Reads the DRM properties from MediaDrm for the Widevine protection scheme.
   *
   * @throws UnsupportedSchemeException if the given DRM scheme is not supported.
   */
  public MediaDrmInfo() {
    // The session is opened before the try, so only the reads and encoding that follow are covered
    // by the closing finally block.
    final MediaDrm mediaDrm = MediaDrmInfoCompanion.open(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"));
    try {
      final String vendor = mediaDrm.getPropertyString(MediaDrm.PROPERTY_VENDOR);
      final String version = mediaDrm.getPropertyString(MediaDrm.PROPERTY_VERSION);
      final String description = mediaDrm.getPropertyString(MediaDrm.PROPERTY_DESCRIPTION);
      byte[] deviceUniqueIdBytes = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);

      // Hex-encode the device id with the default hex format
      HexFormatSpec format = HexFormatSpec.DEFAULT;
      int length = deviceUniqueIdBytes.length;
      Checks.checkBounds(0, length, deviceUniqueIdBytes.length);
      String deviceUniqueId = "";
      if (length != 0) {
        int[] digits;
        // The format's case flag picks the digit table that formatByte draws from.
        if (format.upperCase) {
          digits = HexFormatting.upperDigits;
        } else {
          digits = HexFormatting.lowerDigits;
        }
        HexBytesSpec bytesFormat = format.bytesFormat;
        if (bytesFormat.noLineOrGroupSeparator) {
          if (bytesFormat.noSeparatorsOrAffixes) {
            // The doubling is done on a long, so it cannot overflow before checkedLength turns it
            // into an array size; for example, 16 bytes give 32 chars.
            char[] chars = new char[HexFormatting.checkedLength((long) length << 1)];
            int position = 0;
            for (int i = 0; i < length; i++) {
              position = HexFormatting.formatByte(deviceUniqueIdBytes, i, digits, chars, position);
            }
            deviceUniqueId = new String(chars);
          } else {
            if (length <= 0) {
              Failures.failRequirement("Failed requirement.");
              throw null;
            }
            char[] chars = new char[HexFormatting.checkedLength((long) length << 1)];
            // The first byte gets one append before and one after its digits, and each later byte
            // gets one further append in front, which falls only between bytes.
            int position = HexFormatting.appendString("", chars,
                HexFormatting.formatByte(deviceUniqueIdBytes, 0, digits, chars,
                    HexFormatting.appendString("", chars, 0)));
            for (int i = 1; i < length; i++) {
              position = HexFormatting.appendString("", chars,
                  HexFormatting.formatByte(deviceUniqueIdBytes, i, digits, chars,
                      HexFormatting.appendString("", chars,
                          HexFormatting.appendString("", chars, position))));
            }
            deviceUniqueId = new String(chars);
          }
        } else {
          if (length <= 0) {
            Failures.failRequirement("Failed requirement.");
            throw null;
          }
          // Lines and groups here span Integer.MAX_VALUE bytes, so the newline and group branches
          // fire only past that many bytes. For 16 bytes: fullLines = 15 / MAX = 0, lastLineBytes
          // = 16, and charCount = 32 + 0 + 0 = 32.
          int fullLines = (length - 1) / Integer.MAX_VALUE;
          int lastLineBytes = length % Integer.MAX_VALUE;
          int charCount = HexFormatting.checkedLength(((long) length << 1)
              + (((long) (((lastLineBytes == 0 ? Integer.MAX_VALUE : lastLineBytes) - 1) / Integer.MAX_VALUE) << 1) + fullLines));
          char[] chars = new char[charCount];
          int bytesInGroup = 0;
          int position = 0;
          int bytesInLine = 0;
          for (int i = 0; i < length; i++) {
            // A full line emits a newline and resets both counters, so a line break never also
            // gets a group gap.
            if (bytesInLine == Integer.MAX_VALUE) {
              chars[position] = '\n';
              position++;
              bytesInGroup = 0;
              bytesInLine = 0;
            } else if (bytesInGroup == Integer.MAX_VALUE) {
              position = HexFormatting.appendString("  ", chars, position);
              bytesInGroup = 0;
            }
            if (bytesInGroup != 0) {
              position = HexFormatting.appendString("", chars, position);
            }
            position = HexFormatting.appendString("", chars,
                HexFormatting.formatByte(deviceUniqueIdBytes, i, digits, chars,
                    HexFormatting.appendString("", chars, position)));
            bytesInGroup++;
            bytesInLine++;
          }
          // The written length must equal the precomputed charCount before a String is built.
          if (position != charCount) {
            Failures.failCheck("Check failed.");
            throw null;
          }
          deviceUniqueId = new String(chars);
        }
      }

      this.vendor = vendor;
      this.version = version;
      this.description = description;
      this.deviceUniqueId = deviceUniqueId;
    } finally {
      // The properties are copied out before closing, so the instance keeps no reference to
      // MediaDrm; a failed read closes it too.
      mediaDrm.close();
    }
  }

  /**
   * Compares the four fields in declaration order through ValueUtils.areEqual, stopping at the
   * first difference.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MediaDrmInfo)) {
      return false;
    }
    MediaDrmInfo that = (MediaDrmInfo) other;
    if (!ValueUtils.areEqual(vendor, that.vendor)) {
      return false;
    }
    if (!ValueUtils.areEqual(version, that.version)) {
      return false;
    }
    if (!ValueUtils.areEqual(description, that.description)) {
      return false;
    }
    if (!ValueUtils.areEqual(deviceUniqueId, that.deviceUniqueId)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A 31-multiplier fold over the same four fields as equals, so equal instances hash alike.
    int result = vendor.hashCode();
    result = 31 * result + version.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + deviceUniqueId.hashCode();
    return result;
  }

  public String toString() {
    return "DRM(vendor=" + vendor + ", version=" + version + ", "
        + "description=" + description + ", deviceUniqueId=" + deviceUniqueId + ")";
  }

  /**
   * Deserialization constructor; all four fields must be present in {@code seen}.
   */
  public MediaDrmInfo(int seen, String vendor, String version, String description, String deviceUniqueId) {
    // The low four bits of seen must all be set. For seen = 7, 7 & 0xf = 7 differs from 15, so the
    // missing-field exception is raised with the serializer's descriptor.
    if (15 != (seen & 0xf)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 15, DrmSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.vendor = vendor;
    this.version = version;
    this.description = description;
    this.deviceUniqueId = deviceUniqueId;
  }
}
