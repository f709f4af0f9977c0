package unnamed;

/**
 * A shape's appearance: the shape models that it may take, and the one that it takes by default.
 */
public interface ShapeAppearance {

    ShapeModel[] getShapeModels();

    ShapeModel getDefaultShapeModel();
}
