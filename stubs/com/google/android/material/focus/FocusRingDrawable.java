package com.google.android.material.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.util.StateSet;
import android.util.TypedValue;

import unnamed.ShapedDrawable;
import unnamed.ThemeAttrs;

/**
 * Stand-in for Material Components' focus ring (not served by the registries here): an outline in
 * the theme's accent colour around a shape, drawn while the view has focus.
 */
public final class FocusRingDrawable extends ShapedDrawable {
    private static final int[] FOCUSED = {android.R.attr.state_focused};
    public boolean focused;

    public FocusRingDrawable(ShapedDrawable shape, int color, float width) {
        super(shape.drawableState.shapeAppearance);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        fillColor = color;
        refreshState();
    }

    /** Lays a focus ring in the shape of the given drawable over the layers. */
    public static void addFocusRing(Context context, LayerDrawable layers, ShapedDrawable shape) {
        final TypedValue accent = ThemeAttrs.resolveAttribute(context.getTheme(), android.R.attr.colorAccent);
        layers.addLayer(new FocusRingDrawable(shape, accent != null ? accent.data : Color.BLUE,
                2 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        final boolean wasFocused = focused;
        focused = StateSet.stateSetMatches(FOCUSED, state);
        return focused != wasFocused;
    }

    @Override
    public void draw(Canvas canvas) {
        if (focused) {
            super.draw(canvas);
        }
    }
}
