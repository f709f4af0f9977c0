package unnamed;

/** Builds a format: literal text, and fresh builders for nested parts. */
public interface FormatBuilder {
    void appendLiteral(String text);

    FormatBuilder newPadding();
}
