/*
 * A single shared element set backed by an empty map, so it never holds any elements.
 */
package unnamed;

import java.util.Collections;

/** The context with no elements. */
public final class EmptyElements extends ContextElements {
    public static final EmptyElements INSTANCE = new EmptyElements();

    private EmptyElements() {
        super(Collections.emptyMap());
    }
}
