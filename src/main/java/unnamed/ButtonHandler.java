/*
 * Finds which of the controller's three buttons was clicked and sends that button's stored
 * message, if it has one. Message 1, carrying the dialog, then goes to dialogRef either way.
 */
package unnamed;

import android.os.Message;
import android.view.View;

/**
 * A click on one of the controller's buttons sends that button's message, then dismisses the
 * dialog.
 */
public final class ButtonHandler implements View.OnClickListener {
    public final AlertDialogController controller;

    public ButtonHandler(AlertDialogController controller, byte kind) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        AlertDialogController c = controller;
        Message message = view == c.positiveButton ? c.positiveButtonMessage
                : view == c.negativeButton ? c.negativeButtonMessage
                : view == c.neutralButton ? c.neutralButtonMessage : null;
        if (message != null) {
            // A copy is sent, so the stored message stays intact and can be sent again on a later
            // click.
            Message.obtain(message).sendToTarget();
        }
        c.dialogRef.obtainMessage(1, c.dialog).sendToTarget();
    }
}
