/*
 * Rebuilds SavedState objects from a parcel; the overload without a loader passes null as the
 * class loader to the same SavedState constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes a SavedState from a parcel. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    /**
     * kind is not read, so every instance acts the same.
     */
    public SavedStateCreator(byte kind) {
    }

    @Override
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new SavedState(in, loader);
    }

    @Override
    public SavedState createFromParcel(Parcel in) {
        return new SavedState(in, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
