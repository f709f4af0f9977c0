package unnamed;

/**
 * An edge moved by offset from where edge would run.
 */
public final class OffsetEdgeShape extends EdgeShape {
    public final float offset;
    public final EdgeShape edge;

    public OffsetEdgeShape(float offset, EdgeShape edge) {
        this.offset = offset;
        this.edge = edge;
    }
}
