package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Describes a serialized type: its name, kind and element names, and whether it may be null. */
public class SerialDescriptor {
    private final String serialName;
    private final Object kind;
    private final boolean nullable;
    final List<String> names;
    private final List<Object> annotations = new ArrayList<>();

    public SerialDescriptor(String serialName, Object kind, boolean nullable, String... elementNames) {
        this.serialName = serialName;
        this.kind = kind;
        this.nullable = nullable;
        this.names = new ArrayList<>(Arrays.asList(elementNames));
    }

    public String serialName() {
        return serialName;
    }

    public Object kind() {
        return kind;
    }

    public boolean isNullable() {
        return nullable;
    }

    public int elementsCount() {
        return names.size();
    }

    public String elementName(int index) {
        return names.get(index);
    }

    /** The index of the element with this name, or -3 when there is none. */
    public int elementIndex(String name) {
        int index = names.indexOf(name);
        return index < 0 ? -3 : index;
    }

    /** The descriptor's annotations, such as AlternativeNames; the list may be added to. */
    public List getAnnotations() {
        return annotations;
    }

    @Override
    public String toString() {
        return serialName + "(" + String.join(", ", names) + ")";
    }
}
