/*
 * Holds a shape's four corner treatments and the CornerSize functions that give each corner's size
 * for given bounds. ShapedDrawable reads it through ShapeAppearance and resolve, and
 * ShapeModelBuilder replaces it with a new model to change sizes, since every field is final.
 */
package unnamed;

import android.graphics.RectF;

/**
 * Four corner treatments with their sizes, clockwise from the top left; it is its own only shape
 * model.
 */
public final class ShapeModel implements ShapeAppearance {
    public final AppHelpers corner0;
    public final AppHelpers corner1;
    public final AppHelpers corner2;
    public final AppHelpers corner3;
    public final CornerSize cornerSize0;
    public final CornerSize cornerSize1;
    public final CornerSize cornerSize2;
    public final CornerSize cornerSize3;

    public ShapeModel(AppHelpers corner0, AppHelpers corner1, AppHelpers corner2, AppHelpers corner3,
                      CornerSize cornerSize0, CornerSize cornerSize1, CornerSize cornerSize2, CornerSize cornerSize3) {
        this.corner0 = corner0;
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.corner3 = corner3;
        this.cornerSize0 = cornerSize0;
        this.cornerSize1 = cornerSize1;
        this.cornerSize2 = cornerSize2;
        this.cornerSize3 = cornerSize3;
    }

    /** All four corners of one treatment and one size. */
    public ShapeModel(AppHelpers corner, float size) {
        // Each lambda ignores the bounds, so resolve gives {size, size, size, size} for any
        // rectangle; for example, size 8 gives 8 at every corner.
        this(corner, corner, corner, corner, bounds -> size, bounds -> size, bounds -> size, bounds -> size);
    }

    /**
     * The result runs corner0 to corner3, the order in which isRoundRect compares sizes[0] to
     * sizes[3].
     */
    public float[] resolve(RectF bounds) {
        return new float[]{cornerSize0.resolve(bounds), cornerSize1.resolve(bounds), cornerSize2.resolve(bounds), cornerSize3.resolve(bounds)};
    }

    public ShapeModelBuilder toBuilder() {
        return new ShapeModelBuilder(this);
    }

    @Override
    public ShapeModel[] getShapeModels() {
        // A new one-element array on each call.
        return new ShapeModel[]{this};
    }

    @Override
    public ShapeModel getDefaultShapeModel() {
        return this;
    }
}
