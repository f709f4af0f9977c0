/*
 * A text span that replaces its characters with one glyph, drawn from a GlyphRepository's typeface
 * and sized from the rasterizer's metadata table. getSize works out a scale from the paint's font
 * height divided by a height stored in the table, and stores the scaled glyph width in spanWidth.
 * draw relies on that stored width for the background rectangle, so getSize must run before draw;
 * spanWidth starts at -1. draw builds the effective paint from any other character styles, fills
 * the background if one is set, then draws two chars with the repository typeface and restores the
 * paint's own typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;


public final class TextRasterSpan extends ReplacementSpan {
    /**
     * Reused across draw calls so that applying other character styles does not mutate the
     * caller's paint or allocate a new one each time.
     */
    public TextPaint cachedPaint;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final Rasterizer rasterizer;
    public float scale = 1.0f;
    public short spanWidth = -1;

    public TextRasterSpan(Rasterizer rasterizer) {
        AppHelpers.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint;
        if (charSequence instanceof Spanned) {
            CharacterStyle[] styles = (CharacterStyle[]) ((Spanned) charSequence).getSpans(start, end, CharacterStyle.class);
            // When this span is the only style covering the range, the caller's paint is used as
            // is; otherwise the styles are applied to a private copy so that colors and
            // backgrounds from overlapping spans still take effect.
            if (styles.length == 0 || (styles.length == 1 && styles[0] == this)) {
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                } else {
                    textPaint = null;
                }
            } else {
                textPaint = this.cachedPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.cachedPaint = textPaint;
                }
                textPaint.set(paint);
                for (CharacterStyle style : styles) {
                    style.updateDrawState(textPaint);
                }
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        } else {
            textPaint = null;
        }
        // A bgColor of 0 means no background is set; otherwise a filled rectangle spanning
        // spanWidth is drawn behind the glyph.
        if (textPaint != null && textPaint.bgColor != 0) {
            float right = this.spanWidth + x;
            int color = textPaint.getColor();
            // The paint's color and style are saved and restored around the fill because the same
            // paint is used again for the glyph.
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        RenderContext.get();
        float baseline = y;
        if (textPaint != null) {
            paint = textPaint;
        }
        Rasterizer source = this.rasterizer;
        GlyphRepository repository = source.repository;
        // The previous typeface is kept so that the paint can be handed back unchanged after the
        // glyph is drawn in the repository's typeface.
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(repository.typeface);
        // Each glyph occupies two chars in the repository's char array.
        int glyphStart = source.index << 1;
        canvas.drawText(repository.chars, glyphStart, 2, x, baseline, paint);
        paint.setTypeface(previousTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // The font height is measured as the absolute distance from ascent to descent; for
        // example, ascent -40 and descent 10 give 50.
        float height = Math.abs(metrics.descent - metrics.ascent);
        Rasterizer source = this.rasterizer;
        MetadataTable table = source.getTable();
        // offset returns 0 when field 14 is absent from the table, and the stored height is then
        // taken as 0.
        int heightOffset = table.offset(14);
        short fallback = 0;
        // The scale maps metadata units to pixels; for example, a font height of 50 over a stored
        // height of 100 gives 0.5.
        this.scale = height / (heightOffset != 0 ? table.buffer.getShort(heightOffset + table.position) : (short) 0);
        MetadataTable secondTable = source.getTable();
        int secondHeightOffset = secondTable.offset(14);
        if (secondHeightOffset != 0) {
            secondTable.buffer.getShort(secondHeightOffset + secondTable.position);
        }
        MetadataTable widthTable = source.getTable();
        int widthOffset = widthTable.offset(12);
        // Field 12 holds the unscaled width, and the (short) cast truncates the fraction; for
        // example, 80 × 0.5 gives a spanWidth of 40, which draw later reuses.
        short width = this.spanWidth = (short) (int) ((widthOffset != 0 ? widthTable.buffer.getShort(widthOffset + widthTable.position) : fallback) * this.scale);
        // The caller's metrics are given the paint's own values so that the line height around the
        // glyph matches the surrounding text.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = metrics.ascent;
            fontMetricsInt.descent = metrics.descent;
            fontMetricsInt.top = metrics.top;
            fontMetricsInt.bottom = metrics.bottom;
        }
        return width;
    }
}
