package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Builds a shape's outline: each corner's treatment draws its corner clockwise from the top left,
 * and straight edges join them.
 */
public final class PathCalculator {

    public Path calculatePath(ShapeModel model, float[] cornerSizes, RectF bounds) {
        final AppHelpers[] corners = {model.corner0, model.corner1, model.corner2, model.corner3};
        final float[] x = {bounds.left, bounds.right, bounds.right, bounds.left};
        final float[] y = {bounds.top, bounds.top, bounds.bottom, bounds.bottom};
        final CornerPath corner = new CornerPath();
        for (int i = 0; i < 4; i++) {
            corner.angle = 90 * i;
            corner.matrix.setRotate(corner.angle);
            corner.matrix.postTranslate(x[i], y[i]);
            corners[i].buildCorner(corner, 1, cornerSizes[i]);
        }
        corner.path.close();
        return corner.path;
    }
}
