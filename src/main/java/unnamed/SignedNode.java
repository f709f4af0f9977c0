package unnamed;

/** A format whose number is written with its sign. */
public final class SignedNode implements NonConcatNode {
    public final FormatNode format;

    public SignedNode(FormatNode format) {
        this.format = format;
    }
}
