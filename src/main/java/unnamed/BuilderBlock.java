package unnamed;

/** A caller's block that builds a nested part of a format into the builder that it is given. */
public interface BuilderBlock {
    void apply(FormatBuilder builder);
}
