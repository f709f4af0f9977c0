/*
 * Hands out the single shared serializer for CheckUpdateResponse values.
 */
package unnamed;

public final class CheckUpdateResponseCompanion {
    public final KSerializer serializer() {
        return CheckUpdateResponseSerializer.INSTANCE;
    }
}
