/*
 * View saved state that adds one checked flag. The flag is written after the parent's state as an
 * int, 1 or 0, and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbsViewState {

    public static final Parcelable.Creator<SavedState> CREATOR =
            new SavedStateCreator((byte) 1);
    public boolean checked;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        if (loader == null) {
            loader = getClass().getClassLoader();
        }
        // Any value other than 1 reads as unchecked.
        this.checked = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(checked ? 1 : 0);
    }
}
