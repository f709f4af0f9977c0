/*
 * Returns the single shared LicenseSerializer for License, reached through License.Companion.
 */
package unnamed;

public final class LicenseCompanion {
    public final KSerializer serializer() {
        return LicenseSerializer.INSTANCE;
    }
}
