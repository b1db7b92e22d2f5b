/*
 * Rebuilds a ReadProgress from a Parcel, reading fields in the order that
 * ReadProgress.writeToParcel writes them, and creates ReadProgress arrays for the Parcelable
 * framework.
 */
package app.novel.readprogress;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReadProgressCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        ReadProgress r = new ReadProgress();
        r.setGid(in.readString());
        r.setLastReadTime(in.readLong());
        r.chapterName = in.readString();
        r.chapterId = in.readString();
        r.setProgress(in.readFloat());
        r.setChapterIndex(in.readInt());
        r.setSyncFlag(in.readInt());
        return r;
    }

    @Override
    public Object[] newArray(int size) {
        return new ReadProgress[size];
    }
}
