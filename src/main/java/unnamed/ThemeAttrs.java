package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/** Reads values of the theme's attributes. */
public final class ThemeAttrs {
    /** The attribute's value, or null where the theme does not set it. */
    public static TypedValue resolveAttribute(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        return theme.resolveAttribute(attr, value, true) ? value : null;
    }

    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = resolveAttribute(theme, attr);
        return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN ? value.data != 0 : defaultValue;
    }
}
