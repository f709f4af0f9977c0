/*
 * Casts each received value to ActivityResult and passes it, with the stored activity, to
 * LauncherActivity's static settings-result handler.
 */
package unnamed;

import ru.mobcloud.clickpro.ui.LauncherActivity;

public final class LauncherCallback implements ValueCallback {
    public final LauncherActivity activity;

    public LauncherCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        LauncherActivity.onSettingsReturnedListener(this.activity, (ActivityResult) value);
    }
}
