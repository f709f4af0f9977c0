/*
 * One step of a permission setup flow run on a PermissionHost, chosen by the kind byte. Kinds 0 to
 * 3 each check one grant: installing packages, all-files storage access, notifications and writing
 * system settings. When the grant is held, the host's step proceeds; otherwise a rationale naming
 * that permission is shown, but only if the pending request carries one. Kinds 4, 5, 6 and any
 * value outside 0 to 7 submit a new check of kind 0, 1, 2 or 3, and only while the host is added;
 * kind 7 finishes setup.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.mobcloud.clickpro.ui.LauncherActivity;

public final class PermissionRequestTask extends AbstractTask implements ActionTask {
    /**
     * Selects the branch in run. The resubmitting kinds only ever create kinds 0 to 3, and those
     * never submit anything, so one recheck cannot chain into another.
     */
    public final byte kind;
    public final PermissionHost host;

    public PermissionRequestTask(PermissionHost host, byte kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    /**
     * Returns Unit on every normal exit; all effects go through the host, its step or
     * LauncherActivity.
     */
    @Override
    public final Object run() {
        byte kind = this.kind;
        Unit result = Unit.INSTANCE;
        PendingRequest pending;
        PermissionStep step;
        switch (kind) {
            case 0:
                if (this.host.getContext().getPackageManager().canRequestPackageInstalls()) {
                    step = this.host.step;
                    // A null step throws UninitializedPropertyAccessException naming task, and a
                    // null pending does the same naming pb, so both must be assigned before a
                    // check kind runs.
                    if (step == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }

                    step.proceed();
                    break;
                }

                pending = this.host.pending;
                if (pending == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pb");
                    throw null;
                }

                // Without a rationale the branch ends with no proceed and no dialog.
                if (pending.rationale != null) {
                    step = this.host.step;
                    if (step == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }

                    LauncherActivity.showPermissionRationaleListener(step.activity, PermissionUtils.permissionsOf("android.permission.REQUEST_INSTALL_PACKAGES"));
                }
                break;
            case 1:
                // All-files access is only checked on API 30 and above, since
                // Environment.isExternalStorageManager exists from that level; on earlier versions
                // the step proceeds at once.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        step = this.host.step;
                        if (step == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("task");
                            throw null;
                        }

                        step.proceed();
                        break;
                    } else {
                        pending = this.host.pending;
                        if (pending == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pb");
                            throw null;
                        }

                        // Same rule as the other checks: with a null rationale nothing further
                        // happens.
                        if (pending.rationale == null) {
                            break;
                        }

                        step = this.host.step;
                        if (step == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("task");
                            throw null;
                        }

                        LauncherActivity.showPermissionRationaleListener(step.activity, PermissionUtils.permissionsOf("android.permission.MANAGE_EXTERNAL_STORAGE"));
                    }
                } else {
                    step = this.host.step;
                    if (step == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }

                    step.proceed();
                }
                break;
            case 2:
                Context context = this.host.requireContext();
                // Notification state is read through a NotificationChecker built on the host's
                // context.
                NotificationChecker checker = new NotificationChecker(context);
                if (checker.manager.areNotificationsEnabled()) {
                    step = this.host.step;
                    if (step == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }

                    step.proceed();
                    break;
                }

                pending = this.host.pending;
                if (pending == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pb");
                    throw null;
                }

                if (pending.rationale != null) {
                    step = this.host.step;
                    if (step == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }

                    LauncherActivity.showPermissionRationaleListener(step.activity, PermissionUtils.permissionsOf("android.permission.POST_NOTIFICATIONS"));
                }
                break;
            case 3:
                // Settings.System.canWrite reports whether this app may modify system settings.
                if (Settings.System.canWrite(this.host.requireContext())) {
                    step = this.host.step;
                    if (step == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }

                    step.proceed();
                    break;
                }

                pending = this.host.pending;
                if (pending == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pb");
                    throw null;
                }

                if (pending.rationale != null) {
                    step = this.host.step;
                    if (step == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }

                    LauncherActivity.showPermissionRationaleListener(step.activity, PermissionUtils.permissionsOf("android.permission.WRITE_SETTINGS"));
                }
                break;
            // Kinds 4, 5 and 6 map to checks 0, 1 and 2. The isAdded guard drops the recheck when
            // the host is not added.
            case 4:
                if (this.host.isAdded()) {
                    this.host.submit(new PermissionRequestTask(this.host, (byte) 0));
                }
                break;
            case 5:
                if (this.host.isAdded()) {
                    this.host.submit(new PermissionRequestTask(this.host, (byte) 1));
                }
                break;
            case 6:
                if (this.host.isAdded()) {
                    this.host.submit(new PermissionRequestTask(this.host, (byte) 2));
                }
                break;
            // Ends setup through the host without checking isAdded first.
            case 7:
                this.host.finishSetup();
                break;
            // Catches 8 and every other unlisted kind and submits the write-settings check, kind
            // 3. Example: ResultCallback type 3 submits kind 8, which lands here.
            default:
                if (this.host.isAdded()) {
                    this.host.submit(new PermissionRequestTask(this.host, (byte) 3));
                }
        }

        return result;
    }
}
