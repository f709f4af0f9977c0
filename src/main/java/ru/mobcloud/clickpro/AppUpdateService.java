package ru.mobcloud.clickpro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import unnamed.CheckUpdateRequest;
import unnamed.CloseableScope;
import unnamed.CoroutineCalls;
import unnamed.MainSchedulerLoader;
import unnamed.SupervisorTask;
import unnamed.Timestamp;
import unnamed.UpdateCheckCoroutine;

/**
 * Checks for an update of this app every two minutes (UpdateCheckCoroutine) in the foreground,
 * with its notification; stops once an update is downloaded and handed to the installer.
 */
public class AppUpdateService extends Service {
    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL = "updates";
    /** Describes this app's own APK file to the server. */
    public CheckUpdateRequest checkUpdateRequest;
    private CloseableScope scope;

    @Override
    public void onCreate() {
        super.onCreate();
        File apk = new File(getPackageCodePath());
        checkUpdateRequest = new CheckUpdateRequest(apk.length(), new Timestamp(apk.lastModified()));
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL, getString(R.string.update_channel), NotificationManager.IMPORTANCE_LOW));
        startForeground(NOTIFICATION_ID, new Notification.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.update_checking))
                .build());
        scope = new CloseableScope(MainSchedulerLoader.INSTANCE.immediate.plus(new SupervisorTask(null)));
        CoroutineCalls.launch(scope, new UpdateCheckCoroutine(this, null));
    }

    @Override
    public void onDestroy() {
        scope.close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
