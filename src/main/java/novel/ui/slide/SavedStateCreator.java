/*
 * Parcelable.Creator for NovelDrawablePageIndicator.SavedState. It rebuilds a state object from a
 * Parcel and allocates arrays of that type.
 */
package novel.ui.slide;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.NovelDrawablePageIndicator;

/**
 * Creator of the page indicator's saved state (its CREATOR).
 */
public final class SavedStateCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NovelDrawablePageIndicator.SavedState(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array's runtime type is SavedState[] of the requested size, with every slot null.
        return ((Object[]) (new NovelDrawablePageIndicator.SavedState[size]));
    }
}
