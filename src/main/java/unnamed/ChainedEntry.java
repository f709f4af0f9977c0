package unnamed;

/** One link of a type-keyed chain: its type's value, in front of the rest of the chain. */
public final class ChainedEntry extends AppHelpers {
    public final ClassRef type;
    public final Object value;
    public final AppHelpers next;

    public ChainedEntry(ClassRef type, Object value, AppHelpers next) {
        super((byte) 0);
        this.type = type;
        this.value = value;
        this.next = next;
    }

    @Override
    public Object find(ClassRef type) {
        return type.jClass == this.type.jClass ? value : next.find(type);
    }
}
