package unnamed;

/** A parser operation that takes the given text. */
public final class TextOperation {
    public final String text;

    public TextOperation(String text) {
        this.text = text;
    }
}
