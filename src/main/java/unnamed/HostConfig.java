package unnamed;

import android.content.Context;

import ru.mobcloud.clickpro.R;

/** The API host (host:port), read on first use from the string resource api_host. */
public final class HostConfig {
    public static final Lazy HOST = LazyKt.lazy(() -> {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return context.getString(R.string.api_host);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    });
}
