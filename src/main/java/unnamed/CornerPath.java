package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Takes one corner in the corner's own frame (the corner at the origin, its edges along +x and +y)
 * and adds it, turned and moved by matrix and angle, to the shape's outline.
 */
public final class CornerPath {
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();
    /** The turn that matrix makes, in degrees. */
    public float angle;

    /**
     * Joins the outline to the start of the arc around the circle centred (radius, radius), then
     * draws the arc from startAngle over sweepAngle degrees.
     */
    public void reset(float radius, float startAngle, float sweepAngle) {
        final RectF oval = new RectF(0, 0, 2 * radius, 2 * radius);
        matrix.mapRect(oval);
        path.arcTo(oval, startAngle + angle, sweepAngle, false);
    }

    public void lineTo(float x, float y) {
        final float[] point = {x, y};
        matrix.mapPoints(point);
        path.lineTo(point[0], point[1]);
    }
}
