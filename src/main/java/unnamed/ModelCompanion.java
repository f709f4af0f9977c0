package unnamed;

/**
 * Returns the shared ModelSerializer instance on every call.
 */
public final class ModelCompanion {
    public final KSerializer serializer() {
        return DeviceSerializer.INSTANCE;
    }
}
