/*
 * Holds one process-wide atomic counter, starting at 42, for handing out ids.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdGenerator {
    public static final AtomicLong nextId = new AtomicLong(42L);
}
