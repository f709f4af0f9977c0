package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.FloatProperty;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

/**
 * An animatable float property of a drawable, for ObjectAnimator.
 */
public abstract class DrawableProperty extends FloatProperty<Drawable> {

    public DrawableProperty() {
        super("value");
    }

    public abstract float getValue(Drawable drawable);

    @Override
    public Float get(Drawable drawable) {
        return getValue(drawable);
    }

    /** The interpolator resource that the theme attribute names, else the fallback. */
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator fallback) {
        final TypedValue value = ThemeAttrs.resolveAttribute(context.getTheme(), attr);
        return value != null ? AnimationUtils.loadInterpolator(context, value.resourceId) : fallback;
    }
}
