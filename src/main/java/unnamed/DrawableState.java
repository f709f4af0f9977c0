package unnamed;

/**
 * What a ShapedDrawable draws from: its shape, the theme's elevation overlay and the summed
 * elevation of the views above it.
 */
public final class DrawableState {
    public ShapeAppearance shapeAppearance;
    public ElevationOverlay overlay;
    public float parentElevation;

    public DrawableState(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
    }
}
