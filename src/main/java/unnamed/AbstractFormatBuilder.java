package unnamed;

/** A format builder over the format it appends to; createEmpty gives a fresh one for a nested part. */
public interface AbstractFormatBuilder extends FormatBuilder {
    AbstractFormatBuilder createEmpty();

    AppendableFormat actualBuilder();

    @Override
    default void appendLiteral(String text) {
        actualBuilder().add(new ConstantNode(text));
    }
}
