package com.google.android.material.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.AppHelpers;
import unnamed.BaseCardView;
import unnamed.CardViewHelper;

/**
 * Stand-in for Material Components' card view (not served by the registries here): a BaseCardView
 * whose drawables a CardViewHelper builds and keeps in step.
 */
public class MaterialCardView extends BaseCardView {
    /** Whether the card is checked. */
    public boolean checked;
    public final CardViewHelper helper;

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new CardViewHelper(this, attrs);
        // A clickable card's ripple takes the theme's highlight colour.
        final TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
        helper.checkedRippleColor = theme.getColorStateList(0);
        theme.recycle();
        helper.updateForeground();
        helper.updateBackground();
        helper.updateContentPadding();
    }

    public void setBackgroundInternal(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppHelpers.updateElevation(this, helper.backgroundShape);
    }
}
