package unnamed;

import java.util.List;

import ru.mobcloud.clickpro.ui.LauncherActivity;

/** Where the permission flow stands: the special access (kinds 0 to 3) being checked. */
public final class PermissionStep {
    /** Request code of the runtime permission requests, whose results come as a map. */
    public static final int REQUEST_PERMISSIONS = 0;
    public final LauncherActivity activity;
    private final PermissionHost host;
    private int kind;

    public PermissionStep(LauncherActivity activity, PermissionHost host) {
        this.activity = activity;
        this.host = host;
    }

    /** Checks the next access, or finishes setup (kind 7) after the last. */
    public void proceed() {
        kind++;
        host.submit(new PermissionRequestTask(host, (byte) (kind < 4 ? kind : 7)));
    }

    /** Asks for the permissions again. */
    public void request(List<String> permissions) {
        activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_PERMISSIONS);
    }
}
