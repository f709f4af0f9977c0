package unnamed;

/**
 * Returns the shared DeviceSerializer instance on every call.
 */
public final class DeviceCompanion {
    public final KSerializer serializer() {
        return DeviceSerializer.INSTANCE;
    }
}
