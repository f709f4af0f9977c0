/*
 * A format part that holds fixed text and can sit in a ConcatNode.
 */
package unnamed;

/** Literal text. */
public final class ConstantNode implements NonConcatNode {
    public final String text;

    public ConstantNode(String text) {
        this.text = text;
    }
}
