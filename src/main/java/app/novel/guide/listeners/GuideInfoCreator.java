package app.novel.guide.listeners;

import android.os.Parcel;
import android.os.Parcelable;

public final class GuideInfoCreator implements Parcelable.Creator<NewUserTaskData> {
    @Override
    public NewUserTaskData createFromParcel(Parcel source) {
        // The nine strings are read in this fixed order. The writer must emit them in the same
        // order, or fields shift.
        NewUserTaskData data = new NewUserTaskData();

        data.setTitle(source.readString());
        data.setSubtitle(source.readString());
        data.setIcon(source.readString());
        data.setLink(source.readString());
        data.setButtonText(source.readString());
        data.setTag(source.readString());
        data.setSource(source.readString());
        data.setType(source.readString());
        data.setExtra(source.readString());

        return data;
    }

    @Override
    public NewUserTaskData[] newArray(int size) {
        return new NewUserTaskData[size];
    }
}
