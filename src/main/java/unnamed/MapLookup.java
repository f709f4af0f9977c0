package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;

public final class MapLookup {
    /** The value under key; a missing key fails. */
    public static Object valueOf(Map map, Object key) {
        if (!map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return map.get(key);
    }
}
