package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableUtils extends Drawable {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns one and a half times the base, plus (1 - 1/sqrt(2)) of the factor when requested.
     */
    public static float computeOffset(float base, float factor, boolean addCornerOffset) {
        // Example: base 2, factor 10 and the offset flag set give 3 + 2.9289 ≈ 5.9289.
        float offset = base * 1.5f;
        if (addCornerOffset) {
            offset = (float) (0.2928932188134524 * factor + offset);
        }

        return offset;
    }
}
