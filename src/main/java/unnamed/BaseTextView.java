package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view that the app's text views extend. */
public class BaseTextView extends TextView {
    public BaseTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
