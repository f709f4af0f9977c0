package unnamed;

import java.util.List;

/** A primary format, and alternatives that are also accepted. */
public final class AlternativesNode implements NonConcatNode {
    public final ConcatNode primary;
    public final List<ConcatNode> alternatives;

    public AlternativesNode(ConcatNode primary, List<ConcatNode> alternatives) {
        this.primary = primary;
        this.alternatives = alternatives;
    }
}
