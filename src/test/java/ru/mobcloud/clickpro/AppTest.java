/*
 * Robolectric tests for the launcher's access setup and device poll, the update service, and the
 * device-name lookup. Tests that use the network first start an ApiStubServer through startServer,
 * whose version argument decides whether an update is offered. The @After method stops that server
 * and resets the log stream. The helpers await and pass step the main looper in real time so that
 * work posted from background threads runs, while idleFor jumps the looper clock to fire scheduled
 * repeats.
 */
package ru.mobcloud.clickpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ru.mobcloud.clickpro.ui.LauncherActivity;
import unnamed.ActivityResult;
import unnamed.AppHelpers;
import unnamed.ApiStubServer;
import unnamed.HostConfig;
import unnamed.ShadowWidevineDrm;

/**
 * grantAll runs before each test, so a test that needs an access to be missing must revoke it
 * afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidevineDrm.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiStubServer server;

    @Before
    public void grantAll() {
        ShadowEnvironment.addExternalDir("external");
        // Package installs start out allowed, and tests that want the launcher to ask for that
        // access turn it off again.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void stopServerAndLogStream() {
        if (server != null) server.stop();
        // Undoes the blocking stream set by the polling test, so later log lines are no longer
        // written to it.
        ShadowLog.stream = null;
    }

    private void startServer(int version) throws Exception {
        File update = File.createTempFile("update", ".apk");
        update.deleteOnExit();
        // The served update is a three-byte file, which the service test compares with what gets
        // downloaded.
        Files.write(update.toPath(), new byte[] {1, 2, 3});
        // With version 25 the service is told there is no update, and with 26 it downloads one.
        server = ApiStubServer.start((String) HostConfig.HOST.getValue(), update, version);
    }

    /** Runs the main looper until the condition holds, or fails after 10 seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of a 50 ms sleep followed by a looper drain, so the wait gives up
        // after about 10 seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition that is still false fails the test
        // instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper for the given time. */
    private static void pass(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Reuses await's 10-second limit, so a pass longer than about 10 seconds fails its
        // assertion, while pass(500) spins about ten rounds.
        await(() -> System.currentTimeMillis() > end);
    }

    private void setMode(String op, int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Revokes all four accesses, then expects one dialog per access in a fixed order, each opening
     * its own settings screen.
     */
    @Test
    public void setupWalksEveryMissingAccessToItsScreenAndFinishes() throws Exception {
        startServer(25);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_IGNORED);
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The three arrays run in parallel: index i gives the permission the i-th dialog must
        // name, the settings action it must open, and how the user grants it.
        String[] permissions = {Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_SETTINGS};
        String[] screens = {Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Settings.ACTION_APP_NOTIFICATION_SETTINGS, Settings.ACTION_MANAGE_WRITE_SETTINGS};
        Runnable[] grants = {() -> shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true),
                () -> setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED),
                () -> shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true),
                () -> setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ALLOWED)};
        for (int i = 0; i < 4; i++) {
            // Each round takes the newest dialog, so the next dialog must appear only after the
            // previous result comes back.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().contains(permissions[i]));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(screens[i], screen.intent.getAction());
            // The access is granted before RESULT_OK is delivered, as a user would grant it on the
            // opened screen.
            grants[i].run();
            shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the fourth grant, the status line reads setup_finished and AppUpdateService is the
        // started service.
        assertEquals(app.getString(R.string.setup_finished), ((TextView) activity.findViewById(R.id.status)).getText().toString());
        assertEquals(AppUpdateService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void deniedAccessWithoutRationaleShowsNothingAndStays() {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        // Only create() runs, and the rationale is cleared before the looper drains, so the denied
        // access meets a null rationale.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).create().get();
        activity.host.pending.rationale = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void settingsPageReturnAsksAgainUntilTheHostIsDetached() {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Delivering a result under 8 while installs are still disallowed makes the launcher
        // request REQUEST_INSTALL_PACKAGES again.
        activity.host.deliver(8, new ActivityResult(Activity.RESULT_OK, null));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.REQUEST_INSTALL_PACKAGES}, request.requestedPermissions);
        // After destroy, results under 8 and 5 must trigger nothing, so the last permission
        // request stays the same object.
        controller.pause().stop().destroy();
        activity.host.deliver(8, new ActivityResult(Activity.RESULT_OK, null));
        activity.host.deliver(5, new ActivityResult(Activity.RESULT_OK, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void serviceKeepsCheckingWithoutUpdateThenDownloadsANewerOneAndStops() throws Exception {
        startServer(25);
        ServiceController<AppUpdateService> controller = Robolectric.buildService(AppUpdateService.class).create();
        AppUpdateService service = controller.get();
        assertEquals(AppUpdateService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        // Both services write to the same update.apk in the files directory, so its absence checks
        // both of them.
        File downloaded = new File(service.getFilesDir(), "update.apk");
        // The check is answered "no update": nothing is downloaded and the service goes on.
        await(() -> ShadowLog.getLogsForTag("HttpClient").stream().anyMatch(log -> log.msg.contains("\"updateAvailable\":false")));
        // Half a second more lets any follow-up work run before checking that nothing was
        // downloaded.
        pass(500);
        assertFalse(shadowOf(service).isStoppedBySelf() || downloaded.exists());
        server.stop();
        startServer(26);
        // A service destroyed before its check is answered neither downloads, installs nor stops.
        AppUpdateService destroyed = Robolectric.buildService(AppUpdateService.class).create().destroy().get();
        // Waits 1.5 seconds of real time, during which the destroyed service's check could have
        // been answered, then confirms no installer session exists yet.
        pass(1500);
        assertFalse(shadowOf(destroyed).isStoppedBySelf() || downloaded.exists());
        assertEquals(0, service.getPackageManager().getPackageInstaller().getAllSessions().size());
        // Jumping the looper clock two minutes fires the first service's next check, which now
        // finds the newer version.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        await(() -> shadowOf(service).isStoppedBySelf());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(downloaded.toPath()));
        // Exactly one installer session shows the download was handed over once.
        assertEquals(1, service.getPackageManager().getPackageInstaller().getAllSessions().size());
    }

    /**
     * Checks the device line after registration, its refresh every 15 seconds, and that destroying
     * the launcher mid-poll stops every later update of it.
     */
    @Test
    public void launcherRegistersThisDeviceAndShowsItsPollWithoutLicenceEvery15Seconds() throws Exception {
        startServer(25);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        TextView device = controller.get().findViewById(R.id.device);
        await(() -> device.getText().length() > 0);
        assertEquals(app.getString(R.string.device_shown, AppHelpers.getDeviceName(), app.getString(R.string.no_licence)),
                device.getText().toString());
        device.setText("");
        // Clearing the text and jumping the clock 15 seconds shows that the next poll rewrites it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> device.getText().length() > 0);

        // Destroyed while a poll is in flight (held where it logs its request), the launcher clears
        // its view model: the poll is stopped, its user gets nothing and no further poll goes out.
        CountDownLatch sending = new CountDownLatch(1);
        CountDownLatch released = new CountDownLatch(1);
        // ShadowLog writes each log line to this stream while it is set, and the stream discards
        // the lines but can block the logging thread.
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                // A line containing "--> GET" marks a poll's request being logged, and the logging
                // thread then waits until the test releases it.
                if (line.contains("--> GET")) {
                    sending.countDown();
                    try {
                        released.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        };
        device.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Waits up to 10 seconds for the jumped clock to start a poll and reach the blocked log
        // call.
        assertTrue(sending.await(10, TimeUnit.SECONDS));
        // Destroying while the poll is held, then releasing it, makes its reply arrive after the
        // view model was cleared.
        controller.destroy();
        released.countDown();
        pass(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        pass(1000);
        // The text cleared before the held poll stays empty, so neither that poll nor a later
        // 15-second one reached the view.
        assertEquals("", device.getText().toString());
    }

    @Test
    public void deviceNameIsTheMarketNameFromTheDatabaseElseTheBuildRecord() {
        // A device code and model found in the database give a longer market name.
        ShadowBuild.setDevice("oriole");
        ShadowBuild.setModel("Pixel 6");
        assertEquals("Google Pixel 6", AppHelpers.getDeviceName());
        // An unknown device code falls back to the build record, here the device value "unknown",
        // even though the model is still set.
        ShadowBuild.setDevice("unknown");
        assertEquals("unknown", AppHelpers.getDeviceName());
    }
}
