package unnamed;

public final class OffsetCalculator {

    public final ShapedDrawable shape;

    public OffsetCalculator(ShapedDrawable shape) {
        this.shape = shape;
    }

    public EdgeShape negateEdge(EdgeShape diagonalEdgeTreatment) {
        // Fixed edges pass through unchanged; other edges are wrapped with the negated shape
        // offset.
        return diagonalEdgeTreatment instanceof FixedEdgeShape
                ? diagonalEdgeTreatment
                : new OffsetEdgeShape(-shape.getOffset(), diagonalEdgeTreatment);
    }

}
