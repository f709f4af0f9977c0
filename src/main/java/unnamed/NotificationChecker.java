package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** Reads whether this app may post notifications. */
public final class NotificationChecker {
    public final NotificationManager manager;

    public NotificationChecker(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }
}
