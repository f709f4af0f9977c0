package unnamed;

/**
 * An edge treatment: how a shape's edge runs between its corners.
 */
public class EdgeShape {
}
