package unnamed;

import android.view.View;

/** A popup's owner: the view that the popup is anchored to. */
public class PopupHolder {
    public View anchor;
}
