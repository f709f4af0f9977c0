package unnamed;

import android.view.View;

/** A host's own views: open while the host has its root view. */
public class HostViewContainer extends ViewContainer {
    public View root;

    @Override
    public boolean isDialogOpen() {
        return root != null;
    }

    @Override
    public View findView(int id) {
        return root.findViewById(id);
    }
}
