package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public final class DimensionReader {
    /** The dimension at index in pixels, or defaultValue where that index holds no dimension. */
    public static int readDimensionPixelSize(Context context, TypedArray array, int index, int defaultValue) {
        TypedValue value = array.peekValue(index);
        if (value == null || value.type != TypedValue.TYPE_DIMENSION) {
            return defaultValue;
        }
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }
}
