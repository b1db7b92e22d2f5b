/*
 * Parcelable creator that rebuilds TwoStatePreference saved state from a parcel and allocates
 * typed arrays of that state for parcel array reads.
 */
package reader.preference;

import android.os.Parcel;
import android.os.Parcelable;

import android.preference.TwoStatePreference;

public final class TwoStatePreferenceCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        return new TwoStatePreference.SavedState(parcel);
    }

    public final Object[] newArray(int size) {
        return new TwoStatePreference.SavedState[size];
    }
}
