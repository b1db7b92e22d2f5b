/*
 * Parcelable creator that rebuilds NovelDrawablePageIndicator.SavedState from a parcel and makes
 * typed arrays of it for the framework.
 */
package app.novel.pager.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.discovery.novel.pager.NovelDrawablePageIndicator;

public final class PageIndicatorCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new NovelDrawablePageIndicator.SavedState(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new NovelDrawablePageIndicator.SavedState[i];
    }
}
