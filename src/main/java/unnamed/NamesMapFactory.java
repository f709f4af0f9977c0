package unnamed;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

/**
 * Builds a descriptor's map from each JSON name to its element: the name that the naming strategy
 * gives (or the plain name), then the alternative names. A descriptor without either gets an empty
 * map, since its plain names are found without one.
 */
public final class NamesMapFactory implements Supplier<LinkedHashMap> {
    private final SerialDescriptor descriptor;
    private final JsonFormat json;

    /** kind tags the factory in the callers' style; there is one kind. */
    public NamesMapFactory(SerialDescriptor descriptor, JsonFormat json, byte kind) {
        this.descriptor = descriptor;
        this.json = json;
    }

    @Override
    public LinkedHashMap get() {
        LinkedHashMap map = new LinkedHashMap();
        if (!AppHelpers.hasAlternativeNames(json, descriptor)) {
            return map;
        }
        NamingOption naming = AppHelpers.getOptionalTag(json, descriptor);
        for (int i = 0; i < descriptor.elementsCount(); i++) {
            String name = descriptor.elementName(i);
            AppHelpers.putUniqueName(map, descriptor, naming == null ? name : naming.serialNameForJson(name), i);
        }
        for (Object annotation : descriptor.getAnnotations()) {
            if (annotation instanceof AlternativeNames) {
                AlternativeNames alternatives = (AlternativeNames) annotation;
                for (String name : alternatives.names()) {
                    AppHelpers.putUniqueName(map, descriptor, name, descriptor.elementIndex(alternatives.element()));
                }
            }
        }
        return map;
    }
}
