/*
 * Drives the app's start. onCreate wires a PermissionHost with its step, its pending request and a
 * callback per request code, then submits the first permission task. The system's answers come
 * back through onActivityResult and onRequestPermissionsResult, and both are handed to
 * host.deliver under their request code. onSetupFinished starts AppUpdateService and sends a
 * Device to the server through a hand-written continuation; when that call resumes, the screen is
 * marked registered and joins the view model's holder. onStart and onStop keep the event-hub
 * subscription and the holder membership in step with whether the screen is visible.
 */
package ru.mobcloud.clickpro.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import ru.mobcloud.clickpro.AppUpdateService;
import ru.mobcloud.clickpro.R;
import unnamed.ActivityResult;
import unnamed.Device;
import unnamed.EmptyElements;
import unnamed.ContextElements;
import unnamed.EventHub;
import unnamed.FailureResult;
import unnamed.LauncherCallback;
import unnamed.PendingRequest;
import unnamed.PermissionHost;
import unnamed.PermissionRequestTask;
import unnamed.PermissionStep;
import unnamed.PollingViewModel;
import unnamed.ResultCallback;
import unnamed.ServiceFactory;
import unnamed.SuspendContinuation;
import unnamed.UpdateFoundEvent;

/**
 * The app's start: walks the permission setup, then starts the update service, registers this
 * device with the server and shows the device that the polling view model reads.
 */
public class LauncherActivity extends Activity {
    /** Request code of the app's settings page; the four access screens use their ResultCallback types 3 to 6. */
    private static final int APP_SETTINGS = 8;
    /**
     * The static listeners below reach the pending request and the registered callbacks through
     * this host.
     */
    public PermissionHost host;
    private final PollingViewModel viewModel = new PollingViewModel();
    /**
     * Kept in one field so that join and leave get the same object; a method reference written at
     * each call could create a new instance, which leave would not match.
     */
    private final Consumer<Object> deviceUser = this::showDevice;
    /** Set once the server has answered this device's registration: polling it makes sense from then on. */
    private boolean registered;
    /**
     * True while deviceUser is joined to the holder, so listen acts only when the wanted state
     * differs from this.
     */
    private boolean listening;
    private TextView status;
    private TextView device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        status = findViewById(R.id.status);
        device = findViewById(R.id.device);
        host = new PermissionHost(this);
        // The step and the pending request must be set before the task is submitted on the last
        // lines, since the flow works through them.
        host.step = new PermissionStep(this, host);
        host.pending = new PendingRequest();
        // The cast assumes the host passes the rationale a list of permission names.
        host.pending.rationale = permissions -> showPermissionRationaleListener(this, (List<String>) permissions);
        host.register(PermissionStep.REQUEST_PERMISSIONS, new ResultCallback(host, (byte) 0));
        // Codes 3 to 6 match the request codes that openSettings uses for the write-settings,
        // all-files, install-sources and notification screens, and each callback's kind equals its
        // code.
        for (int type = 3; type <= 6; type++) {
            host.register(type, new ResultCallback(host, (byte) type));
        }
        host.register(APP_SETTINGS, new LauncherCallback(this));
        // Submitted only after every callback is registered, so any answer finds one for its code.
        host.submit(new PermissionRequestTask(host, (byte) 0));
        // The launching intent may already carry the installer's confirmation, so it goes through
        // the same check as a later one.
        onNewIntent(getIntent());
    }

    /** The package installer's answer: when it needs the user's confirmation, shows that screen. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent confirmation = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (confirmation != null) {
            startActivity(confirmation);
        }
    }

    /** Shows which access is missing; the positive button opens its settings screen. */
    public static void showPermissionRationaleListener(LauncherActivity activity, List<String> permissions) {
        // Added to the pending set before the dialog shows, so they stay pending whether or not
        // the user presses the button.
        activity.host.pending.pendingPermissions.addAll(permissions);
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.permission_missing, TextUtils.join(", ", permissions)))
                .setPositiveButton(R.string.open_settings, (dialog, which) -> activity.openSettings(permissions.get(0)))
                .show();
    }

    /** Back from the app's settings page: asks again for the pending permissions. */
    public static void onSettingsReturnedListener(LauncherActivity activity, ActivityResult result) {
        // Uses a fresh ResultCallback of kind 8 on the same host, not the LauncherCallback
        // registered under that code.
        new ResultCallback(activity.host, (byte) APP_SETTINGS).accept(result);
    }

    private void openSettings(String permission) {
        // The "package:" URI points each settings screen at this app's own entry.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        switch (permission) {
            case Manifest.permission.WRITE_SETTINGS:
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri), 3);
                break;
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri), 4);
                break;
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri), 5);
                break;
            case Manifest.permission.POST_NOTIFICATIONS:
                // The notification settings screen takes the package as an extra, not as a data
                // URI.
                startActivityForResult(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()), 6);
                break;
            default:
                // Any other permission falls back to the app's details page, whose answer returns
                // under APP_SETTINGS.
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri), APP_SETTINGS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code, including 3 to 6 and 8, is passed to the host as an ActivityResult.
        host.deliver(requestCode, new ActivityResult(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A LinkedHashMap keeps the order of the request. For example, [POST_NOTIFICATIONS] with
        // [PERMISSION_DENIED] gives {POST_NOTIFICATIONS=false}.
        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            granted.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        host.deliver(requestCode, granted);
    }

    /** All four accesses are granted: starts the update service, registers this device, then shows the polled one. */
    public void onSetupFinished() {
        status.setText(R.string.setup_finished);
        startService(new Intent(this, AppUpdateService.class));
        // resumeWith receives either the server's answer or a FailureResult that carries the
        // exception.
        ServiceFactory.service.saveDevice(new Device(), new SuspendContinuation<Object>() {
            @Override
            public ContextElements getContext() {
                return EmptyElements.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                Log.i("LauncherActivity", result instanceof FailureResult
                        ? "Device not saved: " + ((FailureResult) result).exception : "Device saved: " + result);
                // Set on failure as well, so polling starts whether or not the server stored the
                // device.
                registered = true;
                listen(true);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventHub.getDefault().register(this);
        // Before registration this is listen(false), which does nothing because the screen is not
        // yet listening.
        listen(registered);
    }

    @Override
    protected void onStop() {
        // registered is left as it is, so the next onStart joins the holder again.
        listen(false);
        EventHub.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Released only here; by this point onStop has already left the holder.
        viewModel.clear();
        super.onDestroy();
    }

    /** Joins or leaves the polled device's users. */
    private void listen(boolean on) {
        if (on != listening) {
            listening = on;
            if (on) {
                viewModel.holder.join(deviceUser);
            } else {
                viewModel.holder.leave(deviceUser);
            }
        }
    }

    private void showDevice(Object value) {
        // The cast assumes the holder delivers only Device values.
        Device polled = (Device) value;
        // A device without a licence shows the no_licence text in its place.
        device.setText(getString(R.string.device_shown, polled.name,
                polled.license != null ? polled.license.toString() : getString(R.string.no_licence)));
    }

    /**
     * Delivered only while the activity is registered with the event hub, that is, between onStart
     * and onStop.
     */
    @Subscribe
    public void onUpdateFound(UpdateFoundEvent event) {
        status.setText(R.string.update_found);
    }
}
