/*
 * Reads the card attributes once, in the constructor: compat padding, corner overlap, maximum
 * elevation, background colour and corner radius. From the last three it builds a
 * RoundRectBackground, which the CardViewDelegate owns and which becomes this view's background.
 * The getters report the stored values; the radius is read back from the background.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ru.mobcloud.clickpro.R;

/**
 * A card: a frame on a round-rect background, with the card attributes of res/values/card_attrs.xml.
 */
public class BaseCardView extends FrameLayout {
    /** The content padding, inside the shadow padding. */
    public final Rect contentPadding = new Rect();
    public final CardViewDelegate cardViewDelegate;
    public final boolean useCompatPadding;
    public final boolean preventCornerOverlap;
    public final float maxCardElevation;

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values missing from the XML come from the theme's materialCardViewStyle attribute, then
        // from the CardView style.
        final TypedArray a = context.obtainStyledAttributes(attrs, CardStyleables.CARD, R.attr.materialCardViewStyle, R.style.CardView);
        useCompatPadding = a.getBoolean(R.styleable.CardView_cardUseCompatPadding, false);
        // Corner-overlap prevention defaults to true, compat padding to false, and the dimensions
        // and colour to zero.
        preventCornerOverlap = a.getBoolean(R.styleable.CardView_cardPreventCornerOverlap, true);
        maxCardElevation = a.getDimension(R.styleable.CardView_cardMaxElevation, 0);
        cardViewDelegate = new CardViewDelegate(this, new RoundRectBackground(a.getColor(R.styleable.CardView_cardBackgroundColor, 0),
                a.getDimension(R.styleable.CardView_cardCornerRadius, 0), maxCardElevation));
        // Recycled only after every value has been read, because the typed array must not be used
        // afterwards.
        a.recycle();
        setBackground(cardViewDelegate.background);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public float getMaxCardElevation() {
        return maxCardElevation;
    }

    public float getCardViewRadius() {
        return ((RoundRectBackground) cardViewDelegate.background).radius;
    }
}
