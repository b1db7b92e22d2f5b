/*
 * Parcelable.Creator that rebuilds Preference.BaseSavedState from a Parcel and allocates
 * BaseSavedState arrays of a given size.
 */
package reader.preference;

import android.os.Parcel;
import android.os.Parcelable;

import android.preference.Preference;

public final class PreferenceCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new Preference.BaseSavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new Preference.BaseSavedState[size];
    }
}
