package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A card view with its own round-rect background, which sets the view's padding from shadow and
 * content padding.
 */
public final class CardViewDelegate {
    public final View cardView;
    public final Drawable background;

    public CardViewDelegate(View cardView, Drawable background) {
        this.cardView = cardView;
        this.background = background;
    }

    /** The view's padding becomes the shadow padding plus the card's content padding. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        final Rect content = ((BaseCardView) cardView).contentPadding;
        cardView.setPadding(left + content.left, top + content.top, right + content.right, bottom + content.bottom);
    }
}
