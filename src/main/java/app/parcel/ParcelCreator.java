package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ActionMessage} instances from a {@link Parcel}.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Reads fields in the order the ActionMessage parcel constructor defines.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        return new ActionMessage(in);
    }

    @Override
    public Object[] newArray(int size) {
        // The array holds nulls until filled by the caller.
        return new ActionMessage[size];
    }
}
