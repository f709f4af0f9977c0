package unnamed;

/** The HTTP client builder's handler; the code gives it no behaviour, so calls pass unchanged. */
public final class SelectorComponent {
    public final byte kind;

    public SelectorComponent(byte kind) {
        this.kind = kind;
    }
}
