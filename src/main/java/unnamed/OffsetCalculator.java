/*
 * Wraps an edge shape in an offset by the negated shape offset. Fixed edge shapes are returned
 * unchanged.
 */
package unnamed;

public final class OffsetCalculator {

    public final ShapedDrawable shape;

    public OffsetCalculator(ShapedDrawable shape) {
        this.shape = shape;
    }

    public EdgeShape negateEdge(EdgeShape edge) {
        return edge instanceof FixedEdgeShape
                ? edge
                : new OffsetEdgeShape(-shape.getOffset(), edge);
    }

}
