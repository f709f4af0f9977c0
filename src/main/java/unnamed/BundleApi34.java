package unnamed;

import android.os.Bundle;

/** Bundle reads that API 34 types. */
public final class BundleApi34 {
    public static Object getParcelable(Bundle bundle, String key) {
        return bundle.getParcelable(key, SavedState.class);
    }
}
