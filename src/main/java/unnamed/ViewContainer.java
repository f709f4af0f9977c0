package unnamed;

import android.view.View;

/** Where a component's views are found. */
public abstract class ViewContainer {
    public abstract boolean isDialogOpen();

    public abstract View findView(int id);
}
