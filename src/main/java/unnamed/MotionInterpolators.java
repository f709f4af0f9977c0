package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

public final class MotionInterpolators {
    /** Linear, for themes that name no easing. */
    public static final TimeInterpolator DEFAULT = new LinearInterpolator();
}
