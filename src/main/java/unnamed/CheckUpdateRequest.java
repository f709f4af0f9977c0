/*
 * Serializable value describing the installed app and its APK file for an update check: version
 * code and name, package name, APK size and last-modified timestamp. One constructor fills the
 * first three from fixed constants and takes only the file data. The other takes a bitmask of the
 * fields that were read and rejects input missing any of them. equals and hashCode both cover all
 * five fields, so two requests match only when every value matches.
 */
package unnamed;

@Serializable
public final class CheckUpdateRequest {
    public static final CheckUpdateRequestCompanion Companion = new CheckUpdateRequestCompanion();
    public final int versionCode;
    public final String versionName;
    public final String packageName;
    public final long apkSize;
    public final Timestamp apkLastModified;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CheckUpdateRequest)) {
            return false;
        } else {
            CheckUpdateRequest request = (CheckUpdateRequest) other;
            // Fields are compared in declaration order, and the first difference returns false.
            if (this.versionCode != request.versionCode) {
                return false;
            } else if (!ValueUtils.areEqual(this.versionName, request.versionName)) {
                return false;
            } else if (!ValueUtils.areEqual(this.packageName, request.packageName)) {
                return false;
            } else if (this.apkSize != request.apkSize) {
                return false;
            } else {
                return ValueUtils.areEqual(this.apkLastModified, request.apkLastModified);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over exactly the fields equals compares, so equal
        // requests give equal hashes.
        int hash = Integer.hashCode(this.versionCode);
        hash = hash * 31 + this.versionName.hashCode();
        hash = hash * 31 + this.packageName.hashCode();
        hash = hash * 31 + Long.hashCode(this.apkSize);
        return hash * 31 + this.apkLastModified.hashCode();
    }

    @Override
    public final String toString() {
        return "CheckUpdateRequest(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", packageName=" + this.packageName + ", apkSize=" + this.apkSize + ", apkLastModified=" + this.apkLastModified + ")";
    }

    /**
     * The three identity fields are constants, so requests built here differ only in apkSize and
     * apkLastModified.
     */
    public CheckUpdateRequest(long apkSize, Timestamp apkLastModified) {
        super();
        this.versionCode = 25;
        this.versionName = "3.5";
        this.packageName = "ru.mobcloud.clickpro";
        this.apkSize = apkSize;
        this.apkLastModified = apkLastModified;
    }

    public CheckUpdateRequest(int seenFields, int versionCode, String versionName, String packageName, long apkSize, Timestamp apkLastModified) {
        // All five fields must have been present in the serialized input
        if (31 != (seenFields & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 31, CheckUpdateRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.apkSize = apkSize;
        this.apkLastModified = apkLastModified;
    }
}
