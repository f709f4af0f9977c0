/*
 * When the popup is dismissed, removes the given layout listener from the view tree observer of
 * the owner's anchor view, so that the listener stops receiving layout callbacks once the popup is
 * gone.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupHolder owner;
    public final LayoutListener layoutListener;

    public PopupDismissListener(PopupHolder owner, LayoutListener layoutListener) {
        this.owner = owner;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = owner.anchor.getViewTreeObserver();
        // The observer is checked before use, and nothing is removed when it is null.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
