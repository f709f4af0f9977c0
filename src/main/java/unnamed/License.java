/*
 * Serializable pair of a license type and an expiry timestamp; equals, hashCode and toString all
 * cover both fields.
 */
package unnamed;

@Serializable
public final class License {
    public static final LicenseCompanion Companion = new LicenseCompanion();
    public final LicenseType type;
    public final Timestamp expiresAt;
    /**
     * One slot per field in declaration order: type has a serializer created lazily through the
     * factory, and the null slot means no child serializer is held for expiresAt.
     */
    public static final Lazy[] childSerializers = {LazyKt.lazy(new LicenseTypeSerializerFactory((byte) 10)), null};

    public License(int seenFields, LicenseType type, Timestamp expiresAt) {
        // Both fields must have been present in the serialized input
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, LicenseSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.type = type;
        this.expiresAt = expiresAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof License)) {
            return false;
        } else {
            License license = (License) other;
            // type is compared by reference with !=, while expiresAt goes through
            // ValueUtils.areEqual.
            if (this.type != license.type) {
                return false;
            } else {
                return ValueUtils.areEqual(this.expiresAt, license.expiresAt);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.type.hashCode();
        return hash * 31 + this.expiresAt.hashCode();
    }

    @Override
    public final String toString() {
        return "License(type=" + this.type + ", expiresAt=" + this.expiresAt + ")";
    }
}
