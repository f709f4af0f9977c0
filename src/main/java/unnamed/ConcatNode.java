package unnamed;

import java.util.List;

/** Parts that follow one another. */
public final class ConcatNode implements FormatNode {
    public final List<NonConcatNode> formats;

    public ConcatNode(List<NonConcatNode> formats) {
        this.formats = formats;
    }
}
