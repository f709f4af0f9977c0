package unnamed;

import android.app.Dialog;

/** A host that shows its content in a dialog, once the dialog's view is made. */
public class DialogHost {
    public Dialog dialog;
    public boolean hasDialogView;
}
