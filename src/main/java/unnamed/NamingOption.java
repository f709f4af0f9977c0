package unnamed;

import java.util.function.UnaryOperator;

/** A naming strategy: gives each class element the JSON key it is written and read under. */
public final class NamingOption {
    private final UnaryOperator<String> rename;

    public NamingOption(UnaryOperator<String> rename) {
        this.rename = rename;
    }

    public String serialNameForJson(String name) {
        return rename.apply(name);
    }
}
