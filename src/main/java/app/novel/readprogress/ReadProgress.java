/*
 * Holds one book's reading position: the book, the chapter by id, index and name, the float
 * progress within that chapter, the last read time, and a sync flag. It can be passed through a
 * Parcel, with ReadProgressCreator (reachable through CREATOR) reading fields in the same order
 * that writeToParcel writes them. toBookInfo hands the position to the reader as a BookInfo, and
 * isLegal tells whether the book and chapter ids are present.
 */
package app.novel.readprogress;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadProgress implements Parcelable {
    public String gid;
    public String chapterId;
    /**
     * Copied straight from the reply's chapterProgress; no range is enforced here.
     */
    public float progress;
    public long lastReadTime;
    /**
     * Not filled by ProgressCloudPullTask.parseProgress; it is only carried through the parcel.
     */
    public int syncFlag;
    public int chapterIndex;
    public String chapterName;

    public static final Parcelable.Creator<ReadProgress> CREATOR = new ReadProgressCreator();

    /** A pulled progress is usable when it names a book and a chapter. */
    /** The reader's entry for this position: the book and chapter to open, and where in it. */
    public app.reader.manager.BookInfo toBookInfo() {
        app.reader.manager.BookInfo info = new app.reader.manager.BookInfo();
        // The gid is written to both the bookId and the gid of the new BookInfo.
        info.bookId = gid;
        info.gid = gid;
        info.chapterId = chapterId;
        info.chapterIndex = chapterIndex;
        info.chapterName = chapterName;
        info.chapterProgress = progress;
        return info;
    }

    public boolean isLegal() {
        // A progress parsed from a reply that lacks "gid" or "lastReadChapterId" holds empty
        // strings here, because optString returns "", so it fails this check.
        return !android.text.TextUtils.isEmpty(gid) && !android.text.TextUtils.isEmpty(chapterId);
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is gid, lastReadTime, chapterName, chapterId, progress, chapterIndex, syncFlag,
        // and ReadProgressCreator.createFromParcel reads in exactly this order, so any change must
        // be made in both places.
        dest.writeString(gid);
        dest.writeLong(lastReadTime);
        dest.writeString(chapterName);
        dest.writeString(chapterId);
        dest.writeFloat(progress);
        dest.writeInt(chapterIndex);
        dest.writeInt(syncFlag);
    }
}
