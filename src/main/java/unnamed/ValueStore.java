package unnamed;

import java.util.Map;

/** A handle's values by key. */
public final class ValueStore {
    public final Map<String, Object> values;

    public ValueStore(Map<String, Object> values) {
        this.values = values;
    }
}
