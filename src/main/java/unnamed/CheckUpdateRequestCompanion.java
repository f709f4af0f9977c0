/*
 * Gives the one shared serializer of CheckUpdateRequest.
 */
package unnamed;

public final class CheckUpdateRequestCompanion {
    public final KSerializer serializer() {
        return CheckUpdateRequestSerializer.INSTANCE;
    }
}
