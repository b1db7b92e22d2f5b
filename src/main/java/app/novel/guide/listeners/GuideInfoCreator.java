/*
 * Parcelable creator that rebuilds NewUserTaskData by reading nine strings in a fixed order;
 * newArray only allocates a typed array.
 */
package app.novel.guide.listeners;

import android.os.Parcel;
import android.os.Parcelable;

public final class GuideInfoCreator implements Parcelable.Creator<NewUserTaskData> {
    @Override
    public NewUserTaskData createFromParcel(Parcel source) {
        NewUserTaskData data = new NewUserTaskData();

        // The read order must match the order the strings were written into the parcel; swapping
        // two lines shifts values into the wrong fields without any error.
        data.title = source.readString();
        data.bonusDescription = source.readString();
        data.bonusImgDay = source.readString();
        data.bonusImgNight = source.readString();
        data.nextTaskDescription = source.readString();
        data.leftBtnDescription = source.readString();
        data.rightBtnDescription = source.readString();
        data.leftBtnCmd = source.readString();
        data.taskType = source.readString();

        return data;
    }

    @Override
    public NewUserTaskData[] newArray(int size) {
        return new NewUserTaskData[size];
    }
}
