package unnamed;

import android.content.Context;
import android.graphics.Color;

/**
 * In a dark theme, lightens a surface the higher it stands, as shadows hardly show there.
 */
public final class ElevationOverlay {
    public final boolean enabled;
    public final float density;

    public ElevationOverlay(Context context) {
        enabled = !ThemeAttrs.resolveBoolean(context.getTheme(), android.R.attr.isLightTheme, true);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The colour with white laid over it, 1% for each dp of elevation and 15% at most. */
    public int compose(int color, float elevation) {
        final float white = Math.min(0.15F, elevation / density / 100);
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) + (255 - Color.red(color)) * white),
                Math.round(Color.green(color) + (255 - Color.green(color)) * white),
                Math.round(Color.blue(color) + (255 - Color.blue(color)) * white));
    }
}
