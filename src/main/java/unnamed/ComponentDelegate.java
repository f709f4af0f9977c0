package unnamed;

/** The delegate of the HTTP client builder's extension; the code gives it no behaviour. */
public final class ComponentDelegate {
}
