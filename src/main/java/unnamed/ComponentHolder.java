package unnamed;

/** Holds a component, or another holder. */
public interface ComponentHolder {
    Object component();
}
