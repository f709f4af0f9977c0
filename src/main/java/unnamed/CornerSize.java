package unnamed;

import android.graphics.RectF;

/**
 * A corner's size in pixels for the given bounds.
 */
public interface CornerSize {

    float resolve(RectF bounds);
}
