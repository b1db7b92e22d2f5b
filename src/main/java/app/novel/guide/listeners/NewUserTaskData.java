package app.novel.guide.listeners;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the new-user task guide shows after a task was adopted: title, bonus text and images
 * (day/night), the next task and the two buttons.
 */
public class NewUserTaskData implements Parcelable {
    public static final Parcelable.Creator<NewUserTaskData> CREATOR = new GuideInfoCreator();

    public String title;
    public String bonusDescription;
    public String bonusImgDay;
    public String bonusImgNight;
    public String nextTaskDescription;
    public String leftBtnDescription;
    public String rightBtnDescription;
    /** Scheme run by the left button. */
    public String leftBtnCmd;
    /** "read" or "tts". */
    public String taskType;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order GuideInfoCreator reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(bonusDescription);
        dest.writeString(bonusImgDay);
        dest.writeString(bonusImgNight);
        dest.writeString(nextTaskDescription);
        dest.writeString(leftBtnDescription);
        dest.writeString(rightBtnDescription);
        dest.writeString(leftBtnCmd);
        dest.writeString(taskType);
    }
}
