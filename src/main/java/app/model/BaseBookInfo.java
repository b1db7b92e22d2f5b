/*
 * Mutable record of one book's reading, download and update state, meant to be subclassed.
 * toString prints most of the fields, and a static helper checks whether a long value falls
 * outside a fixed range.
 */
package app.model;

import app.util.text.builder.TextBuilder;
import app.novel.reader.BookOperation;

public abstract class BaseBookInfo implements BookOperation {
    public long accessTime;
    public String attachment;
    public String author;
    public String bookPath;
    public int downloadStatus;
    public String downloadInfo;
    public long downloadId;
    public String downProgress;
    public String downSpeed;
    public long downloadedSize;
    public long downloadedTime;
    public String currentChapter;
    public String currentCid = null;
    /**
     * Starts at -1, not 0. readProgress and needNew start at the same value.
     */
    public float chapterProgress = -1.0f;
    public String extraData;
    public String extraInfo;
    public long groupId;
    public boolean isRead;
    public String lastCid;
    public String lastOfflineChapter;
    public String latestChapter;
    public String novelName;
    public String operateStatus;
    public long operateTime;
    public int segStatus;
    public String remark;
    public long readTime;
    /**
     * This is a boxed Float, so unlike chapterProgress it can also hold null. It starts at -1.
     */
    public Float readProgress = Float.valueOf(-1.0f);
    /**
     * Starts as an empty string, not null.
     */
    public String readPosition = "";
    public int needNew = -1;
    public String url;
    public long novelUpdateTime;
    public long sourceId;
    public long totalSize;
    public int type;
    public long updateTime;

    @Override
    public String toString() {
        // The labels keep an m prefix that the fields lack, so groupId prints as mGId. extraData,
        // extraInfo, remark and sourceId are not included.
        return TextBuilder.newBuilder("BaseBookInfo [mGId=").append(this.groupId).append(", mUrl=").append(this.url)
                .append(", mType=").append(this.type).append(", mNovelName=").append(this.novelName).append(", mAuthor=").append(this.author)
                .append(", mReadProgress=").append(this.readProgress).append(", mReadPosition=").append(this.readPosition).append(", mReadTime=")
                .append(this.readTime).append(", mAccessTime=").append(this.accessTime).append(", mIsRead=").append(this.isRead).append(", mLatestChapter=")
                .append(this.latestChapter).append(", mUpdateTime=").append(this.updateTime).append(", mNovelUpdateTime=").append(this.novelUpdateTime)
                .append(", mLastCid=").append(this.lastCid).append(", mLastOfflineChapter=").append(this.lastOfflineChapter).append(", mDownloadInfo=")
                .append(this.downloadInfo).append(", mTotalSize=").append(this.totalSize).append(", mDownProgress=").append(this.downProgress)
                .append(", mDownSpeed=").append(this.downSpeed).append(", mDownloadedTime=").append(this.downloadedTime).append(", mBookPath=")
                .append(this.bookPath).append(", mDownloadId=").append(this.downloadId).append(", mDownloadedSize=").append(this.downloadedSize)
                .append(", mDownloadStatus=").append(this.downloadStatus).append(" , mSegStatus ").append(this.segStatus).append(", mNeedNew=")
                .append(this.needNew).append(", mAttachment=").append(this.attachment).append(", mCurrentChapter=").append(this.currentChapter)
                .append(", mOperateStatus=").append(this.operateStatus).append(", mOperateTime=").append(this.operateTime).append(", mCurrentCid=")
                .append(this.currentCid).append(", mChapterProgress=").append(this.chapterProgress).append("]").toString();
    }

    /**
     * Plain getter. currentChapter is public, so callers can also read or write it directly.
     */
    public String getCurrentChapter() {
        return this.currentChapter;
    }

    /**
     * Returns false for 0, and true for any other value outside the inclusive range 4294967295 to
     * 10000000000. For example, 5 gives true, 5000000000 gives false, 20000000000 gives true, and
     * every negative value gives true.
     */
    public static boolean isLongValueOutOfRange(long j) {
        if (j == 0) {
            return false;
        }
        return j < 4294967295L || j > 10000000000L;
    }
}
