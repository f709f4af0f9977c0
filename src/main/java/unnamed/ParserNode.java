package unnamed;

import java.util.List;

/** A parser: operations run in order, then one of the alternatives (none: the parse ends there). */
public final class ParserNode {
    public final List operations;
    public final List<ParserNode> alternatives;

    public ParserNode(List operations, List<ParserNode> alternatives) {
        this.operations = operations;
        this.alternatives = alternatives;
    }
}
