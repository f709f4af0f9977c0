/*
 * Drives the launcher and the update service once under Robolectric, stepping the main looper in
 * real time so that replies posted from other threads get handled. It clicks through every access
 * dialog the launcher shows, builds the service from the intent the launcher started, waits, and
 * prints the screen, the service's outcome and the launcher's log. Before the last look, the
 * device line is cleared and the looper clock is moved 15 seconds ahead, so any text seen
 * afterwards comes from a later poll.
 */
package ru.mobcloud.clickpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ru.mobcloud.clickpro.ui.LauncherActivity;
import unnamed.ShadowWidevineDrm;

/**
 * The app's start (README): runs LauncherActivity and AppUpdateService under Robolectric against
 * the stub server that runs apart, playing the host's part (the device and its user), and prints
 * what the screen shows and what the service did. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidevineDrm.class)
public class AppRun {
    /**
     * Sleeps in 100 ms steps until the wall-clock time has passed and drains the main looper after
     * each step, so a 500 ms pass runs about five rounds.
     */
    private static void pass(Duration time) throws InterruptedException {
        for (long end = System.currentTimeMillis() + time.toMillis(); System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(String line) {
        System.out.println("[app] " + line.replace('\n', ' '));
    }

    @Test
    public void run() throws Exception {
        ShadowEnvironment.addExternalDir("external");
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        TextView status = activity.findViewById(R.id.status);
        TextView device = activity.findViewById(R.id.device);
        pass(Duration.ofMillis(500));
        // The user grants each access that the launcher says is missing on the screen it opens.
        AlertDialog dialog;
        // Ends when no dialog was ever shown or the latest one has been dismissed, and each round
        // answers one dialog.
        while ((dialog = ShadowAlertDialog.getLatestAlertDialog()) != null && dialog.isShowing()) {
            print("Dialog: " + shadowOf(dialog).getMessage());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            pass(Duration.ofMillis(200));
            ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
            print("Opened " + screen.intent.getAction() + "; the user grants the access there");
            // Only the package-install permission is granted, whichever access the dialog named,
            // before the RESULT_OK reply reaches the launcher.
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
            pass(Duration.ofMillis(200));
        }
        print("Screen: " + status.getText());
        // The system starts the service that the launcher asked for.
        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, shadowOf(activity).getNextStartedService()).create().get();
        // Reads the id and title of the notification the service passed to startForeground.
        print("Service notification " + shadowOf(service).getLastForegroundNotificationId() + ": "
                + shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
        pass(Duration.ofSeconds(3));
        print("Screen: " + status.getText() + " | " + device.getText());
        // isStoppedBySelf picks the message, and a service that stopped itself is reported as
        // having downloaded and handed over the update.
        print("Service: " + (shadowOf(service).isStoppedBySelf()
                ? "downloaded the update to " + service.getFilesDir() + "/update.apk, handed it to the package installer ("
                        + service.getPackageManager().getPackageInstaller().getAllSessions().size() + " session) and stopped"
                : "no update; checks again in two minutes"));
        device.setText("");
        // idleFor moves the looper clock 15 seconds forward without waiting, so delayed posts due
        // in that span run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        pass(Duration.ofSeconds(2));
        print("15 seconds later, screen: " + device.getText());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LauncherActivity")) {
            print("Log: " + item.msg);
        }
    }
}
