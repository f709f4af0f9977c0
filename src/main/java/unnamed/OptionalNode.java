package unnamed;

/** A part that may be left out; zeroText is shown in its place when its fields are zero. */
public final class OptionalNode implements NonConcatNode {
    public final String zeroText;
    public final ConcatNode format;

    public OptionalNode(String zeroText, ConcatNode format) {
        this.zeroText = zeroText;
        this.format = format;
    }
}
