package unnamed;

/** A format node that can be a part of a ConcatNode. */
public interface NonConcatNode extends FormatNode {
}
