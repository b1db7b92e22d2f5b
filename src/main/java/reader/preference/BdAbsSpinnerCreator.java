/*
 * Parcelable.Creator that rebuilds BdAbsSpinner.SavedState objects from a Parcel, passing null as
 * the second constructor argument. It also allocates typed arrays of them.
 */
package reader.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.story.widget.setting.BdAbsSpinner;

public final class BdAbsSpinnerCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new BdAbsSpinner.SavedState(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new BdAbsSpinner.SavedState[size];
    }
}
