/*
 * Builds and maintains the background, foreground, ripple and checked-icon drawables of a
 * MaterialCardView. The constructor reads card attributes and theme motion settings, then puts one
 * ShapeAppearance on the background and foreground shapes. setShapeAppearance also puts that model
 * on the ripple shape once it exists. updateForeground picks the ripple layer for clickable cards
 * and the plain foreground shape for the rest, and wrapInset surrounds each drawable with room for
 * compat shadows. Padding, insets and shadow sizes derive from the card's max elevation and the
 * corner offset from getShadowOffset.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.focus.FocusRingDrawable;

import ru.mobcloud.clickpro.R;

public final class CardViewHelper {

    /**
     * An empty ColorDrawable on API 28 and below, null above. setCheckedIcon uses it in place of a
     * null icon.
     */
    public static final ColorDrawable COMPAT_BACKGROUND = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

    public final ShapedDrawable backgroundShape;
    public final MaterialCardView card;
    public final ShapedDrawable foregroundShape;
    public final Rect contentPaddingRect = new Rect();
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator easing;
    public boolean dirty;
    public Drawable foreground;
    public Drawable checkedIcon;
    public ColorStateList rippleColor;
    public ColorStateList checkedRippleColor;
    public ColorStateList strokeColor;
    public ShapedDrawable rippleShape;
    public RippleDrawable rippleDrawable;
    public LayerDrawable layerDrawable;
    public ShapeAppearance shapeModel;
    public int checkedIconSize;
    public int checkedIconMargin;
    public int gravity;
    public ValueAnimator animator;
    /**
     * -1 means no corner radius attribute was given.
     */
    public float cornerRadius = -1.0F;
    public boolean useCompatBackground = false;
    /**
     * Checked-icon visibility, from 0 hidden to 1 shown. Each fade starts from this value.
     */
    public float fadeProgress = 0.0F;
    public int contentPadding;

    public CardViewHelper(MaterialCardView card, AttributeSet attrs) {
        this.card = card;
        final TypedArray a = card.getContext().obtainStyledAttributes(attrs, CardStyleables.CARD, R.attr.materialCardViewStyle, R.style.CardView);
        backgroundShape = new ShapedDrawable(
                card.getContext(),
                attrs,
                R.attr.materialCardViewStyle,
                R.style.Widget_MaterialComponents_CardView
        );
        backgroundShape.applyTheme(card.getContext());
        backgroundShape.refreshState();

        final ShapeModelBuilder shapeBuilder = backgroundShape.getShapeModel().toBuilder();
        // The corner radius, when present, sets every corner to one radius.
        if (a.hasValue(R.styleable.CardView_cardCornerRadius)) {
            cornerRadius = a.getDimension(R.styleable.CardView_cardCornerRadius, 0);
            shapeBuilder.setAllCornerSizes(cornerRadius);
        }
        // Created before setShapeAppearance, which applies the model to it as well.
        foregroundShape = new ShapedDrawable();
        setShapeAppearance(shapeBuilder.build());

        easing = DrawableProperty.resolveInterpolator(card.getContext(), R.attr.motionEasingLinearInterpolator, MotionInterpolators.DEFAULT);

        TypedValue showValue = ThemeAttrs.resolveAttribute(card.getContext().getTheme(), R.attr.motionDurationShort2);
        // Only a decimal integer attribute counts as milliseconds. A missing attribute or any
        // other type falls back to 300.
        showDuration = showValue != null && showValue.type == TypedValue.TYPE_INT_DEC ? showValue.data : 300;

        TypedValue hideValue = ThemeAttrs.resolveAttribute(card.getContext().getTheme(), R.attr.motionDurationShort1);
        hideDuration = hideValue != null && hideValue.type == TypedValue.TYPE_INT_DEC ? hideValue.data : 300;
        a.recycle();
    }

    /**
     * Inset needed for a corner of the given size. Rounded corners use 1 - cos 45°, so size 10
     * gives about 2.93. Cut corners use half the size, so 10 gives 5. Any other corner kind gives
     * 0.
     */
    public static float edgeOffset(AppHelpers corner, float cornerSize) {
        if (corner instanceof RoundedCorner) {
            // 1 - cos(45°)
            return (float) (cornerSize * 0.2928932188134524);
        } else if (corner instanceof CutCorner) {
            return cornerSize / 2;
        }
        return 0;
    }

    /**
     * When the card itself is not clickable, this follows the chain of views that duplicate their
     * parent's state. It then asks the last view reached whether it is clickable, since that
     * view's pressed state is the one the card mirrors.
     */
    public boolean isClickableOrParentClickable() {
        View v = card;
        if (v.isClickable()) {
            return true;
        }
        while (v.isDuplicateParentStateEnabled() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v.isClickable();
    }

    /**
     * Does nothing when there is no icon. Without animation the icon is shown or hidden at once.
     * With animation, the duration is scaled by the distance left to travel, so reversing midway
     * takes only the rest of the time.
     */
    public void animateCheckedIcon(boolean checked, boolean animated) {
        if (checkedIcon != null) {
            float fromAlpha = 0;
            float toAlpha = 0;
            if (animated) {
                fromAlpha = fadeProgress;
                toAlpha = checked ? 1 : 0;
                if (checked) {
                    // This is the fraction left toward 1. At progress 0.25, checking takes 0.75 ×
                    // showDuration, for example 225 ms of 300.
                    fromAlpha = 1 - fromAlpha;
                }
                if (animator != null) {
                    // A running fade is cancelled so that two animators never drive the icon at
                    // once.
                    animator.cancel();
                    animator = null;
                }
                // Starts from the current progress so the icon continues from where it is.
                animator = ValueAnimator.ofFloat(fadeProgress, toAlpha);
                animator.addUpdateListener(new ProgressUpdateListener(this, (byte) 1));
                animator.setInterpolator(easing);
                animator.setDuration((long) ((checked ? showDuration : hideDuration) * fromAlpha));
                animator.start();
            } else {
                checkedIcon.setAlpha(checked ? 255 : 0);
                // Keeps the progress in step with the icon so a later fade starts from the right
                // point.
                fadeProgress = checked ? 1 : 0;
            }
        }
    }

    /**
     * Returns the largest edgeOffset over the four corners of every non-null shape model. Each
     * corner size comes from the background's current cornerSizes when it has them. Otherwise it
     * is resolved from the default shape model against the bounds. Returns 0 when there are no
     * models.
     */
    public float getShadowOffset() {
        float offset = 0;
        for (ShapeModel cornerTreatment : shapeModel.getShapeModels()) {
            if (cornerTreatment != null) {
                final ShapedDrawable background = backgroundShape;
                float[] sizes = background.cornerSizes;
                final float first = edgeOffset(cornerTreatment.corner3, sizes != null
                        ? sizes[3]
                        : background.drawableState.shapeAppearance.getDefaultShapeModel().cornerSize3.resolve(background.getBoundsRect()));
                sizes = background.cornerSizes;
                final float firstPair = Math.max(first, edgeOffset(cornerTreatment.corner0, sizes != null
                        ? sizes[0]
                        : background.drawableState.shapeAppearance.getDefaultShapeModel().cornerSize0.resolve(background.getBoundsRect())));
                sizes = background.cornerSizes;
                final float third = edgeOffset(cornerTreatment.corner1, sizes != null
                        ? sizes[1]
                        : background.drawableState.shapeAppearance.getDefaultShapeModel().cornerSize1.resolve(background.getBoundsRect()));
                sizes = background.cornerSizes;
                offset = Math.max(offset, Math.max(firstPair, Math.max(third, edgeOffset(cornerTreatment.corner2, sizes != null
                        ? sizes[2]
                        : background.drawableState.shapeAppearance.getDefaultShapeModel().cornerSize2.resolve(background.getBoundsRect())))));
            }
        }
        return offset;
    }

    /**
     * True only when overlap prevention and compat padding are both on and the background is a
     * round rect.
     */
    public boolean shouldApplyCompatPadding() {
        return card.getPreventCornerOverlap() && backgroundShape.isRoundRect() && card.getUseCompatPadding();
    }

    /**
     * Positions the checked-icon layer by the icon gravity, leaving room for the compat shadow padding.
     */
    public void setLayerInsets(int layerStartOffset, int layerEndOffset) {
        if (layerDrawable != null) {
            int bottomShadow = 0;
            int topShadow = 0;
            if (card.getUseCompatPadding()) {

                // The compat shadow is doubled for both sides. With max elevation 4 and no corner
                // offset, this gives ceil(6 × 2) = 12 here and ceil(4 × 2) = 8 below.
                topShadow = (int) Math.ceil((1.5F * card.getMaxCardElevation()
                        + (shouldApplyCompatPadding() ? getShadowOffset() : 0)
                ) * 2);

                bottomShadow = (int) Math.ceil((card.getMaxCardElevation()
                        + (shouldApplyCompatPadding() ? getShadowOffset() : 0)
                ) * 2);
            }
            final int leftCheckedIconOffset;
            if ((gravity & Gravity.END) == Gravity.END) {
                // End gravity moves the icon to the far side. With layerStartOffset 300, padding
                // 16, margin 8 and no shadow, the left inset is 276.
                leftCheckedIconOffset = layerStartOffset - contentPadding - checkedIconMargin - bottomShadow;
            } else {
                leftCheckedIconOffset = contentPadding;
            }
            final int topCheckedIconOffset;
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                topCheckedIconOffset = contentPadding;
            } else {
                topCheckedIconOffset = layerEndOffset - contentPadding - checkedIconMargin - topShadow;
            }
            final int rightCheckedIconOffset;
            if ((gravity & Gravity.END) == Gravity.END) {
                rightCheckedIconOffset = contentPadding;
            } else {
                rightCheckedIconOffset = layerStartOffset - contentPadding - checkedIconMargin - bottomShadow;
            }
            final int bottomCheckedIconOffset;
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                bottomCheckedIconOffset = layerEndOffset - contentPadding - checkedIconMargin - topShadow;
            } else {
                bottomCheckedIconOffset = contentPadding;
            }
            // In RTL the left and right insets swap, so the icon mirrors to the other side.
            if (card.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // Index 2 is the checked-icon layer that getRippleLayer sets up.
                layerDrawable.setLayerInset(
                        2, rightCheckedIconOffset, bottomCheckedIconOffset, leftCheckedIconOffset, topCheckedIconOffset
                );
            } else {
                layerDrawable.setLayerInset(
                        2, leftCheckedIconOffset, bottomCheckedIconOffset, rightCheckedIconOffset, topCheckedIconOffset
                );
            }
        }
    }

    /**
     * The card's own background is replaced only when the compat background is not in use. The
     * foreground is always rewrapped.
     */
    public void updateBackground() {
        if (!useCompatBackground) {
            card.setBackgroundInternal(wrapInset(backgroundShape));
        }
        card.setForeground(wrapInset(foreground));
    }

    /**
     * Builds the ripple and the three-layer stack (ripple, foreground shape, checked icon) on the
     * first call and reuses both afterwards.
     */
    public LayerDrawable getRippleLayer() {
        if (rippleDrawable == null) {
            // The ripple mask uses the current shape model, so ripples follow the card's corners.
            rippleShape = new ShapedDrawable(shapeModel);
            rippleDrawable = new RippleDrawable(checkedRippleColor, null, rippleShape);
        }
        if (layerDrawable == null) {
            final Drawable[] layers = new Drawable[]{
                    rippleDrawable, foregroundShape, checkedIcon
            };
            layerDrawable = new LayerDrawable(layers);
            FocusRingDrawable.addFocusRing(
                    card.getContext(),
                    layerDrawable,
                    rippleShape
            );
            // The id lets setCheckedIcon swap the icon layer later.
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return layerDrawable;
    }

    /**
     * Without compat padding all insets are 0. With it, the second and fourth insets are ceil(1.5
     * × max elevation + offset) and the first and third are ceil(max elevation + offset). Max
     * elevation 4 with no offset gives 6 and 4.
     */
    public CompatInsetDrawable wrapInset(Drawable drawable) {
        int sShadowStart = 0;
        int sShadowEnd = 0;
        if (card.getUseCompatPadding()) {
            sShadowStart = (int) Math.ceil(card.getMaxCardElevation() * 1.5F + (shouldApplyCompatPadding() ? getShadowOffset() : 0));
            sShadowEnd = (int) Math.ceil(card.getMaxCardElevation() + (shouldApplyCompatPadding() ? getShadowOffset() : 0));
        }
        return new CompatInsetDrawable(drawable, sShadowEnd, sShadowStart, sShadowEnd, sShadowStart);
    }

    public void updateContentPadding() {
        // Adds the shadow offset for non-round shapes or compat corners. When overlap prevention
        // and compat padding are both on, it subtracts radius × (1 - cos 45°), about 2.93 for
        // radius 10. The result is truncated toward zero.
        final int offset = (int) ((card.getPreventCornerOverlap() && !backgroundShape.isRoundRect() || shouldApplyCompatPadding() ? getShadowOffset() : 0)
                - (card.getPreventCornerOverlap() && card.getUseCompatPadding() ? (float) (card.getCardViewRadius() * 0.2928932188134524) : 0));
        final Rect rect = contentPaddingRect;
        card.contentPadding.set(
                rect.left + offset,
                rect.top + offset,
                rect.right + offset,
                rect.bottom + offset
        );
        final CardViewDelegate delegate = card.cardViewDelegate;
        final BaseCardView cardView = (BaseCardView) delegate.cardView;
        if (!cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        final RoundRectBackground background = (RoundRectBackground) delegate.background;
        final float padding = background.padding;
        final float radius = background.radius;
        final boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The corner inset is added only when overlap is prevented. Padding 4 with radius 10 gives
        // ceil(6.93) = 7; without overlap prevention it stays 4.
        final int horizontal = (int) Math.ceil(preventCornerOverlap ? (float) (0.2928932188134524 * radius + padding) : padding);
        final int vertical = (int) Math.ceil(DrawableUtils.computeOffset(padding, radius, cardView.getPreventCornerOverlap()));
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Puts the stored model, the background, the foreground and any existing ripple shape on one
     * model. A ripple built later takes shapeModel when it is created.
     */
    public void setShapeAppearance(ShapeAppearance shapeAppearanceModel) {
        shapeModel = shapeAppearanceModel;
        backgroundShape.setShapeAppearance(shapeAppearanceModel);
        foregroundShape.setShapeAppearance(shapeAppearanceModel);
        if (rippleShape != null) {
            rippleShape.setShapeAppearance(shapeAppearanceModel);
        }
        backgroundShape.nonRoundRect = !backgroundShape.isRoundRect();
    }

    /**
     * Switches between the ripple layer and the plain foreground shape as clickability changes. If
     * the card's foreground is already an InsetDrawable, the new drawable goes inside it and keeps
     * its insets. Otherwise a new inset wrapper is made.
     */
    public void updateForeground() {
        final Drawable previousForeground = foreground;
        if (isClickableOrParentClickable()) {
            foreground = getRippleLayer();
        } else {
            foreground = foregroundShape;
        }
        if (previousForeground != foreground) {
            if (card.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) card.getForeground()).setDrawable(
                        foreground);
            } else {
                card.setForeground(wrapInset(foreground));
            }
        }
    }

    /**
     * Mutating the icon keeps the tint and alpha changes from reaching other users of the same
     * drawable. The icon is then snapped to the card's checked state without animation.
     */
    public void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            this.checkedIcon = checkedIcon.mutate();
            this.checkedIcon.setTintList(strokeColor);
            animateCheckedIcon(
                    card.checked, false
            );
        } else {
            // A null icon becomes the shared placeholder, which is itself null above API 28.
            this.checkedIcon = COMPAT_BACKGROUND;
        }
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null) {
            // The icon is swapped only in an existing layer stack. Otherwise getRippleLayer picks
            // it up when it builds the stack.
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }
}
