/*
 * Names the AlertDialog styleable attribute array outside R.
 */
package unnamed;

import ru.mobcloud.clickpro.R;

public final class Styleables {
    public static final int[] ALERT_DIALOG = R.styleable.AlertDialog;
}
