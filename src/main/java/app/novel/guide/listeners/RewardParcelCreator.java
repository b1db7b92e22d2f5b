/*
 * Parcelable creator for FloatGuideExtra: reading is left to FloatGuideExtra's Parcel constructor,
 * and newArray only allocates a typed array.
 */
package app.novel.guide.listeners;

import android.os.Parcel;
import android.os.Parcelable;

public final class RewardParcelCreator implements Parcelable.Creator<FloatGuideExtra> {
    @Override
    public FloatGuideExtra createFromParcel(Parcel in) {
        return new FloatGuideExtra(in);
    }

    @Override
    public FloatGuideExtra[] newArray(int size) {
        return new FloatGuideExtra[size];
    }
}
