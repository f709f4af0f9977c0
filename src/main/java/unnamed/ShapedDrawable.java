package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import ru.mobcloud.clickpro.R;

/**
 * Draws its shape model's outline, filled with fillColor (with the elevation overlay where the
 * theme asks for it).
 */
public class ShapedDrawable extends Drawable {
    public final DrawableState drawableState;
    public final PathCalculator pathCalculator = new PathCalculator();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The corner sizes while they animate apart from the model (CornerSizeProperty), else null. */
    public float[] cornerSizes;
    /** The view that this drawable's corners inset, if any. */
    public CallbackHolder callbackHolder;
    public boolean nonRoundRect;
    public int fillColor;

    /** A shape without fill: rounded corners of size 0 until a shape appearance is set. */
    public ShapedDrawable() {
        drawableState = new DrawableState(new ShapeModel(AppHelpers.forMode(0), 0));
        refreshState();
    }

    /** A white shape, opaque as a ripple's mask needs. */
    public ShapedDrawable(ShapeAppearance shapeAppearance) {
        drawableState = new DrawableState(shapeAppearance);
        fillColor = Color.WHITE;
        refreshState();
    }

    /** The card's background: its colour and corner family (0 rounded, 1 cut) from the style. */
    public ShapedDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes(attrs, CardStyleables.CARD, defStyleAttr, defStyleRes);
        drawableState = new DrawableState(new ShapeModel(AppHelpers.forMode(a.getInt(R.styleable.CardView_cornerFamily, 0)), 0));
        fillColor = a.getColor(R.styleable.CardView_cardBackgroundColor, Color.WHITE);
        a.recycle();
        refreshState();
    }

    public ShapeModel getShapeModel() {
        return drawableState.shapeAppearance.getDefaultShapeModel();
    }

    public void setShapeAppearance(ShapeAppearance shapeAppearance) {
        drawableState.shapeAppearance = shapeAppearance;
        invalidateSelf();
    }

    /** The sizes that the corners take now: the animated ones, else the model's for the bounds. */
    public float[] currentCornerSizes() {
        return cornerSizes != null ? cornerSizes : getShapeModel().resolve(getBoundsRect());
    }

    /** True when all four corners are rounded and of one size. */
    public boolean isRoundRect() {
        final ShapeModel model = getShapeModel();
        final float[] sizes = currentCornerSizes();
        return model.corner0 instanceof RoundedCorner && model.corner1 instanceof RoundedCorner
                && model.corner2 instanceof RoundedCorner && model.corner3 instanceof RoundedCorner
                && sizes[0] == sizes[1] && sizes[1] == sizes[2] && sizes[2] == sizes[3];
    }

    public RectF getBoundsRect() {
        return new RectF(getBounds());
    }

    /** How far the outline lies inside the bounds: half the stroke, so that a stroke shows whole. */
    public float getOffset() {
        return paint.getStyle() == Paint.Style.FILL ? 0 : paint.getStrokeWidth() / 2;
    }

    public void applyTheme(Context context) {
        drawableState.overlay = new ElevationOverlay(context);
    }

    /** Brings the paint in step with the fill colour and, under an overlay, the elevation. */
    public void refreshState() {
        final ElevationOverlay overlay = drawableState.overlay;
        paint.setColor(overlay != null && overlay.enabled ? overlay.compose(fillColor, drawableState.parentElevation) : fillColor);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        final RectF bounds = getBoundsRect();
        bounds.inset(getOffset(), getOffset());
        canvas.drawPath(pathCalculator.calculatePath(getShapeModel(), currentCornerSizes(), bounds), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
