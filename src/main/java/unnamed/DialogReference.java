package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs a dialog's button messages on the main thread: what -1, -2 or -3 calls the listener in obj
 * with the button, and what 1 dismisses the dialog in obj.
 */
public final class DialogReference extends Handler {
    public WeakReference<DialogInterface> dialog;

    public DialogReference() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ((DialogInterface) msg.obj).dismiss();
        } else {
            ((DialogInterface.OnClickListener) msg.obj).onClick(dialog.get(), msg.what);
        }
    }
}
