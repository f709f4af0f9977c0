package unnamed;

/** One directive: a number field. */
public final class BasicNode implements NonConcatNode {
    public final NumericFieldToken directive;

    public BasicNode(NumericFieldToken directive) {
        this.directive = directive;
    }
}
