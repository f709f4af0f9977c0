package unnamed;

import android.graphics.Typeface;

/** A glyph font and its glyphs' chars, two for each glyph. */
public final class GlyphRepository {
    public final Typeface typeface;
    public final char[] chars;

    public GlyphRepository(Typeface typeface, char[] chars) {
        this.typeface = typeface;
        this.chars = chars;
    }
}
