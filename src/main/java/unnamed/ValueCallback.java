package unnamed;

/** Takes one value: a screen's or a permission request's result, or the permissions to explain. */
public interface ValueCallback {
    void accept(Object value);
}
