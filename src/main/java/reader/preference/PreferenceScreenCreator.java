/*
 * Parcelable creator that rebuilds PreferenceScreen saved state from a parcel and allocates typed
 * arrays of that state for parcel array reads.
 */
package reader.preference;

import android.os.Parcel;
import android.os.Parcelable;

import android.preference.PreferenceScreen;

public final class PreferenceScreenCreator
        implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        return new PreferenceScreen.SavedState(parcel);
    }

    public final Object[] newArray(int size) {
        return new PreferenceScreen.SavedState[size];
    }
}
