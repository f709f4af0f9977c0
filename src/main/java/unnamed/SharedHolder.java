package unnamed;

/** The type of AppHelpers.holder. */
public final class SharedHolder {
}
