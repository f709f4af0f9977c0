package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;

/**
 * A card's plain background: a rectangle with rounded corners of radius, in one colour; padding is
 * the room that its shadow takes (the card's max elevation).
 */
public final class RoundRectBackground extends DrawableUtils {
    public final float radius;
    public final float padding;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundRectBackground(int color, float radius, float padding) {
        this.radius = radius;
        this.padding = padding;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
