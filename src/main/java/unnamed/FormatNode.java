package unnamed;

/** A node of a format tree. */
public interface FormatNode {
}
