package unnamed;

public final class ShapeModelBuilder {
    public ShapeModel model;

    public ShapeModelBuilder(ShapeModel model) {
        this.model = model;
    }

    /** Keeps each corner's treatment and gives all four the one size. */
    public ShapeModelBuilder setAllCornerSizes(float size) {
        final CornerSize cornerSize = bounds -> size;
        model = new ShapeModel(model.corner0, model.corner1, model.corner2, model.corner3, cornerSize, cornerSize, cornerSize, cornerSize);
        return this;
    }

    public ShapeAppearance build() {
        return model;
    }
}
