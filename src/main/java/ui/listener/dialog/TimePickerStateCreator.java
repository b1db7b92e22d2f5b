/*
 * Parcelable creator that rebuilds TimePickerPreference.SavedState from a parcel and allocates
 * typed arrays of it.
 */
package ui.listener.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

public final class TimePickerStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new TimePickerPreference.SavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a SavedState array rather than Object[], so casts to SavedState[] succeed.
        return new TimePickerPreference.SavedState[size];
    }
}
