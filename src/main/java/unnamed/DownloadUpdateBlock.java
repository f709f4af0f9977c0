/*
 * Runs as one step of a coroutine. invokeSuspend downloads the file, copies it into a new
 * full-install session, commits that session and returns Unit. invoke and create build a fresh
 * block for each completion, bound to the same URL and service, and run it at once.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import kotlin.Unit;

import ru.mobcloud.clickpro.AppUpdateService;
import ru.mobcloud.clickpro.ui.LauncherActivity;

/**
 * Downloads the update at downloadUrl into the app's files (blocking: UpdateCheckCoroutine runs it
 * on the IO scheduler) and hands it to the system's package installer in a session. The installer
 * answers through the launcher, which shows the user's confirmation screen.
 */
public final class DownloadUpdateBlock extends SuspendBlock implements BiCall {
    public final String downloadUrl;
    public final AppUpdateService service;

    public DownloadUpdateBlock(String downloadUrl, AppUpdateService service, Resumable completion) {
        super(completion);
        this.downloadUrl = downloadUrl;
        this.service = service;
    }

    @Override
    public Object invokeSuspend(Object outcome) {
        CoroutineCalls.throwOnFailure(outcome);
        // The name is fixed, and FileOutputStream truncates, so each run overwrites the previous
        // download.
        File file = new File(service.getFilesDir(), "update.apk");
        try {
            // The download streams are closed before the file is read back, so file.length() below
            // sees the whole download.
            try (InputStream in = new URL(downloadUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            PackageInstaller installer = service.getPackageManager().getPackageInstaller();
            // The session id is also the PendingIntent request code below, so each session gets
            // its own pending intent instead of matching an earlier one.
            int id = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(id)) {
                // The finished file's length is passed as the expected size of the session entry.
                try (InputStream in = new FileInputStream(file); OutputStream out = session.openWrite(file.getName(), 0, file.length())) {
                    in.transferTo(out);
                    // fsync flushes the written bytes to storage before the stream closes and the
                    // session is committed.
                    session.fsync(out);
                }
                Intent answer = new Intent(service, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_MUTABLE lets the installer fill its result extras into the intent when it
                // starts LauncherActivity.
                session.commit(PendingIntent.getActivity(service, id, answer, PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
        } catch (IOException e) {
            // invokeSuspend declares no checked exceptions, so download and install failures leave
            // unchecked.
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        // The receiver is ignored. The new block is run directly with Unit as the outcome.
        return ((SuspendBlock) create((Resumable) completion, receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Resumable create(Resumable completion, Object value) {
        // value is not used; the copy carries only the URL and the service.
        return new DownloadUpdateBlock(downloadUrl, service, completion);
    }
}
