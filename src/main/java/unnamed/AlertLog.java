/*
 * Writes warnings to the log under the AlertController tag.
 */
package unnamed;

import android.util.Log;

public final class AlertLog {
    public static void warn(String message) {
        Log.w("AlertController", message);
    }
}
