package unnamed;

/** Where a parsed number field is stored. */
public interface FieldSetter {
}
