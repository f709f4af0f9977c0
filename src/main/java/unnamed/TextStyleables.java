/*
 * Exposes the generated TextAppearance styleable attribute array under a shorter name.
 */
package unnamed;

import ru.mobcloud.clickpro.R;

public final class TextStyleables {
    public static final int[] TEXT_APPEARANCE = R.styleable.TextAppearance;
}
