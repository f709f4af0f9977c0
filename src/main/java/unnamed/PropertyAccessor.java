package unnamed;

/** A property of a class: its owner, name and getter signature; parsers store a field through it. */
public class PropertyAccessor implements FieldSetter {
    public final Class owner;
    public final String name;
    public final String signature;

    public PropertyAccessor(Class owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
