package unnamed;

import android.view.ViewTreeObserver;

/** Listens to an anchor's layouts while its popup shows. */
public interface LayoutListener extends ViewTreeObserver.OnGlobalLayoutListener {
}
