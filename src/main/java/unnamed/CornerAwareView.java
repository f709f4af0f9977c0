package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view on a ShapedDrawable whose corner sizes animate (CornerSizeProperty); its padding follows
 * them through cornerInset.
 */
public class CornerAwareView extends View {
    public int cornerInset;

    public CornerAwareView(Context context, ShapedDrawable shape) {
        super(context);
        // The corners start from the model's sizes and animate apart from it from then on.
        shape.cornerSizes = shape.currentCornerSizes();
        shape.callbackHolder = new CallbackHolder(this);
        setBackground(shape);
    }

    /** Pads every side by the corner inset. */
    public void updateInsets() {
        setPadding(cornerInset, cornerInset, cornerInset, cornerInset);
    }
}
