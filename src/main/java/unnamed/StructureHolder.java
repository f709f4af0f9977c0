package unnamed;

/** A format builder whose format is its delegate; newPadding gives the fresh builder. */
public interface StructureHolder extends AbstractFormatBuilder {
    AppendableFormat getDelegate();

    @Override
    default AppendableFormat actualBuilder() {
        return getDelegate();
    }

    @Override
    default AbstractFormatBuilder createEmpty() {
        return (AbstractFormatBuilder) newPadding();
    }
}
