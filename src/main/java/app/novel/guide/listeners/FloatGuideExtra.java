package app.novel.guide.listeners;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of the new-user gift guide: its images, whether the gift is selected or already adopted,
 * and whether the bottom button shows.
 */
public class FloatGuideExtra implements Parcelable {
    public static final Parcelable.Creator<FloatGuideExtra> CREATOR = new RewardParcelCreator();

    public String normalImage;
    public String selectedImage;
    public boolean selected;
    public boolean adopted;
    public boolean showBottomButton;

    public FloatGuideExtra() {
    }

    public FloatGuideExtra(Parcel in) {
        normalImage = in.readString();
        selectedImage = in.readString();
        selected = in.readInt() == 1;
        adopted = in.readInt() == 1;
        showBottomButton = in.readInt() == 1;
    }

    /** The gift image shown while nothing is selected. */
    public void setImageUrl(String url) {
        normalImage = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(normalImage);
        dest.writeString(selectedImage);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(adopted ? 1 : 0);
        dest.writeInt(showBottomButton ? 1 : 0);
    }
}
