package unnamed;

import java.util.function.Supplier;

/** Makes LicenseType's serializer, for License's lazy child serializer. */
public final class LicenseTypeSerializerFactory implements Supplier<KSerializer> {
    /** kind tags the factory in the callers' style; there is one kind. */
    public LicenseTypeSerializerFactory(byte kind) {
    }

    @Override
    public KSerializer get() {
        return new EnumSerializer("ru.mobcloud.clickpro.model.LicenseType", LicenseType.values());
    }
}
