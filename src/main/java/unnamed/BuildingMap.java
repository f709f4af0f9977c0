/*
 * An insertion-ordered map whose put throws UnsupportedOperationException once readOnly is set.
 * EMPTY is sealed when the class loads, so any put on it fails.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * A map that is filled, then sealed read-only. length counts its entries.
 */
public final class BuildingMap extends LinkedHashMap<String, Object> {
    public static final BuildingMap EMPTY = new BuildingMap(0);

    static {
        EMPTY.readOnly = true;
    }

    public boolean readOnly;
    public int length;

    public BuildingMap(int capacity) {
        super(capacity);
    }

    @Override
    public Object put(String key, Object value) {
        checkMutable();
        Object previous = super.put(key, value);
        // Refreshed after each put; putting an existing key again leaves length unchanged.
        length = size();
        return previous;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
