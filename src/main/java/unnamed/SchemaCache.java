package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Values worked out from a descriptor, such as its name map, made once per descriptor and key. */
public final class SchemaCache {
    private final Map<SerialDescriptor, Map<SchemaKey, Object>> values = new HashMap<>();

    public synchronized Object getOrPut(SerialDescriptor descriptor, SchemaKey key, Supplier<?> factory) {
        return values.computeIfAbsent(descriptor, unused -> new HashMap<>()).computeIfAbsent(key, unused -> factory.get());
    }
}
