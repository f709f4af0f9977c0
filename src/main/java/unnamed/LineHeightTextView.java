/*
 * A text view that, after applying a text appearance, also applies that appearance's line height
 * when the theme allows it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import ru.mobcloud.clickpro.R;

public final class LineHeightTextView extends BaseTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttrResId) {
        super(context, attributeSet, defStyleAttrResId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The theme flag defaults to true, so a theme without this attribute still gets the line
        // height applied.
        if (ThemeAttrs.resolveBoolean(context.getTheme(), R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(resId, TextStyleables.TEXT_APPEARANCE);
            int lineHeightSp = -1;
            int index = 0;
            // Tries android:lineHeight, then lineHeight; the first non-negative size wins, and -1
            // means absent.
            while (true) {
                if (index >= 2) {
                    break;
                }
                lineHeightSp = DimensionReader.readDimensionPixelSize(getContext(), ta,
                        new int[]{R.styleable.TextAppearance_android_lineHeight, R.styleable.TextAppearance_lineHeight}[index], -1);
                if (lineHeightSp < 0) {
                    index = index + 1;
                } else {
                    break;
                }
            }
            ta.recycle();
            // If both attributes are absent, lineHeightSp stays -1 and the current line height is
            // left unchanged.
            if (lineHeightSp >= 0) {
                setLineHeight(lineHeightSp);
            }
        }
    }
}
