/*
 * Parcelable.Creator that restores DialogPreference.SavedState instances from a Parcel and creates
 * typed SavedState arrays of the requested size.
 */
package reader.preference;

import android.os.Parcel;
import android.os.Parcelable;

import android.preference.DialogPreference;

public final class DialogPreferenceCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new DialogPreference.SavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new DialogPreference.SavedState[size];
    }
}
