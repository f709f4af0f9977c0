package unnamed;

import android.app.Dialog;
import android.content.Context;

import ru.mobcloud.clickpro.R;

/**
 * An alert dialog under its own theme, which gives AlertDialogController the dialog style.
 */
public class AppDialog extends Dialog {
    public AppDialog(Context context) {
        super(context, R.style.AppDialogTheme);
    }

    /** The platform dialog does the window work itself, so it is its own delegate. */
    public AppDialog getDelegate() {
        return this;
    }
}
