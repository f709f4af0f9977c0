package unnamed;

import android.view.View;

/**
 * The view that a ShapedDrawable belongs to.
 */
public final class CallbackHolder {
    public final View target;

    public CallbackHolder(View target) {
        this.target = target;
    }
}
