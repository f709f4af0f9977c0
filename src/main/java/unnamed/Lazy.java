package unnamed;

/** A value made on first use. */
public interface Lazy {
    Object getValue();
}
