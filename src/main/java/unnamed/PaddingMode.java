package unnamed;

/** How a number field is padded to its width. */
public enum PaddingMode {
    NONE, ZERO, SPACE
}
