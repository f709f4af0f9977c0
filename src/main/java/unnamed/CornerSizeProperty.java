/*
 * An animatable property over one corner size of a ShapedDrawable, chosen by index. Reading gives
 * 0 when the drawable has no corner-size array. Writing stores the new size and, when a callback
 * holder is attached, pushes a derived inset to its CornerAwareView before invalidating the
 * drawable.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CornerSizeProperty extends DrawableProperty {
    public final int index;

    public CornerSizeProperty(int index) {
        this.index = index;
    }

    @Override
    public float getValue(Drawable drawable) {
        final float[] cornerSizes = ((ShapedDrawable) drawable).cornerSizes;
        return (cornerSizes != null) ? cornerSizes[index] : 0;
    }

    @Override
    public void setValue(Drawable drawable, float value) {
        final ShapedDrawable drawableShape = ((ShapedDrawable) drawable);
        final float[] cornerSizes = drawableShape.cornerSizes;
        // Skips unchanged values and drawables without corner sizes, so no redraw is triggered.
        if (cornerSizes != null && cornerSizes[index] != value) {
            cornerSizes[index] = value;
            final CallbackHolder holder = drawableShape.callbackHolder;
            if (holder != null) {
                final PathCalculator calculator = drawableShape.pathCalculator;
                float cornerDifference;
                if (cornerSizes != null) {
                    // Half of corners 3 and 2 minus corners 1 and 0. For example, sizes 8, 8, 20,
                    // 20 at indices 0 to 3 give (20 + 20 - 8 - 8) / 2 = 12.
                    cornerDifference = (cornerSizes[3] + cornerSizes[2] - cornerSizes[1] - cornerSizes[0]) / 2f;
                } else {
                    final RectF bounds = drawableShape.getBoundsRect();
                    final ShapeModel shapeModel = drawableShape.getShapeModel();
                    calculator.getClass();
                    cornerDifference = (shapeModel.cornerSize3.resolve(bounds) + drawableShape.getShapeModel().cornerSize2.resolve(bounds) - drawableShape.getShapeModel().cornerSize1.resolve(bounds) - drawableShape.getShapeModel().cornerSize0.resolve(bounds)) / 2;
                }
                final CornerAwareView view = (CornerAwareView) holder.target;
                // Takes 11% of the difference, truncated: 12 gives 1.32, so the inset is 1.
                final int inset = (int) (cornerDifference * 0.11F);
                // The view is updated and redrawn only when the inset changes.
                if (view.cornerInset != inset) {
                    view.cornerInset = inset;
                    view.updateInsets();
                    view.invalidate();
                }
            }
            drawableShape.invalidateSelf();
        }
    }

}
