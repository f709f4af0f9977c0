package unnamed;

/** The shared context that glyph spans draw in. */
public final class RenderContext {
    public static final RenderContext INSTANCE = new RenderContext();

    public static RenderContext get() {
        return INSTANCE;
    }
}
