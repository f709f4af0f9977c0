package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A block's context: its elements by key (a task under TaskKey.KEY, a scheduler under
 * Dispatch.class). An element is a context of its own; plus joins two, the right side's elements
 * replacing those of the same key.
 */
public class ContextElements implements ContextView {
    private final Map<Object, ContextElements> elements;

    protected ContextElements() {
        elements = null;
    }

    ContextElements(Map<Object, ContextElements> elements) {
        this.elements = elements;
    }

    public Object key() {
        return getClass();
    }

    private Collection<ContextElements> list() {
        return elements == null ? Collections.singleton(this) : elements.values();
    }

    public ContextElements get(Object key) {
        for (ContextElements element : list()) {
            if (element.key() == key) return element;
        }
        return null;
    }

    public ContextElements plus(ContextElements other) {
        Map<Object, ContextElements> all = new LinkedHashMap<>();
        for (ContextElements element : list()) all.put(element.key(), element);
        for (ContextElements element : other.list()) {
            all.remove(element.key());
            all.put(element.key(), element);
        }
        return new ContextElements(all);
    }

    @Override
    public Object fold(Object initial, ContextFold operation) {
        Object value = initial;
        for (ContextElements element : list()) value = operation.apply(value, element);
        return value;
    }
}
