package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** A view's saved state on top of its parent class's state. */
public abstract class AbsViewState extends AbsSavedState {
    public AbsViewState(Parcelable superState) {
        super(superState);
    }

    public AbsViewState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
