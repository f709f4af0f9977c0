package unnamed;

/**
 * An edge that keeps its place whatever the shape's offset.
 */
public class FixedEdgeShape extends EdgeShape {
}
