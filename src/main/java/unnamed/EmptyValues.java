/*
 * A read-only empty map. AbstractMap derives every lookup from the empty entry set, and its put
 * throws.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The shared map without values. */
public final class EmptyValues extends AbstractMap<String, Object> {
    public static final EmptyValues instance = new EmptyValues();

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return Collections.emptySet();
    }
}
