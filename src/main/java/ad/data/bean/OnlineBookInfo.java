/*
 * Online reading record for one book, extending the shared book fields with source, content type,
 * chapter and pay details. Most constructors copy a chosen subset of columns into fields and leave
 * the rest at their defaults (contentType 1; others 0, false or null). The BookInfo constructor
 * instead derives a record from the reader's current book. getCurrentChapter exposes
 * currentChapter2 as the current chapter.
 */
package ad.data.bean;

import app.reader.manager.BookInfo;

import app.novel.reader.NovelUtility;

/**
 * 在线阅读记录
 */
public class OnlineBookInfo extends BaseBookInfo {

    public String novelSrc;
    /**
     * Defaults to 1. Only the constructors that take a contentType argument change it.
     */
    public int contentType = 1;
    /**
     * responseTime is set only by direct assignment and is printed by toString. sourceTag is set
     * only by the 25-argument constructor.
     */
    public long responseTime;
    public String sourceTag;

    /**
     * Holds the current chapter; getCurrentChapter returns it in place of the inherited value.
     */
    public String currentChapter2;

    /**
     * downloadPath and the chapter and pay fields below it, except lastChapterId, are not set by
     * any constructor here. They are only set by direct assignment.
     */
    public String downloadPath;

    public String lastChapterId;

    /** "1" when the book is free to read, "0" otherwise. */
    public String freeFlag;
    public String chapterName;
    public String chapterOffset;
    public String payType;
    public String chapterIndexInfo;
    public int readType;
    /** The book's introduction (given when a book is added from a scheme). */
    public String description;
    /** A book read from a pirated (hijacked) site; such books have contentType 3. */
    public boolean isHijack;
    /** The book's online content state, handed on to the shelf item. */
    public String contentOnline;
    /** The book's rating (stars). */
    public float score;

    /**
     * Builds a record from the reader's book. A groupId whose parsed value is 0 or less makes the
     * constructor return early, leaving an otherwise empty record with groupId unset.
     */
    public OnlineBookInfo(BookInfo bookObject) {
        super();

        long groupId = NovelUtility.parseLongOrDefault(bookObject.groupId);
        if (groupId <= 0) {
            return;
        }
        this.groupId = groupId;

        // Copies the current chapter id, chapter name and both progress values from the book as
        // they are.
        currentCid = bookObject.currentCid;

        currentChapter2 = bookObject.currentChapter;

        // readTime is stamped with the current time in ms, not taken from the book.
        readTime = System.currentTimeMillis();

        chapterProgress = bookObject.chapterProgress;

        readProgress = bookObject.readProgress;

        // readPosition is rebuilt as "rps:" + novelName + "_" + sourceId. For example, novelName
        // "A" and sourceId "7" give "rps:A_7". A null name or id appears as the text "null".
        readPosition = new StringBuilder("rps:")
                .append(bookObject.novelName)
                .append("_")
                .append(bookObject.sourceId)
                .toString();
    }

    /**
     * Leaves every field at its default, with contentType 1.
     */
    public OnlineBookInfo() {
    }

    /**
     * Copies all 27 arguments in the order they are listed. contentType is not among them and
     * stays 1.
     */
    public OnlineBookInfo(long groupId,
                          int type,
                          String novelName,
                          long novelUpdateTime,
                          String latestChapter,
                          String url,
                          long updateTime,
                          String novelSrc,
                          String readPosition,
                          boolean isRead,
                          Float readProgress,
                          String author,
                          int needNew,
                          String currentChapter2,
                          long readTime,
                          long accessTime,
                          String downloadInfo,
                          String lastCid,
                          String lastOfflineChapter,
                          String attachment,
                          String extraInfo,
                          String remark,
                          String extraData,
                          String operateStatus,
                          long operateTime,
                          String currentCid,
                          float chapterProgress) {
        super();
        this.groupId = groupId;
        this.type = type;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.url = url;
        this.updateTime = updateTime;
        this.novelSrc = novelSrc;
        this.readPosition = readPosition;
        this.isRead = isRead;
        this.readProgress = readProgress;
        this.author = author;
        this.needNew = needNew;
        this.currentChapter2 = currentChapter2;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.downloadInfo = downloadInfo;
        this.lastCid = lastCid;
        this.lastOfflineChapter = lastOfflineChapter;
        this.attachment = attachment;
        this.extraInfo = extraInfo;
        this.remark = remark;
        this.extraData = extraData;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        this.chapterProgress = chapterProgress;
    }

    /**
     * Sets only groupId, latestChapter, updateTime and url. Everything else keeps its default,
     * including contentType 1.
     */
    public OnlineBookInfo(long groupId,
                          String latestChapter,
                          long updateTime,
                          String url) {
        super();
        this.groupId = groupId;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.url = url;
    }

    /**
     * Sets 16 fields, including contentType and lastChapterId. novelSrc, type, accessTime,
     * currentCid and readProgress stay at their defaults.
     */
    public OnlineBookInfo(
            long groupId,
            String author,
            String latestChapter,
            long updateTime,
            String novelName,
            int contentType,
            String url,
            long readTime,
            int needNew,
            String extraData,
            String operateStatus,
            long operateTime,
            String lastCid,
            float chapterProgress,
            String readPosition,
            String lastChapterId) {
        super();
        this.groupId = groupId;
        this.author = author;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.novelName = novelName;
        this.url = url;
        this.contentType = contentType;
        this.readTime = readTime;
        this.needNew = needNew;
        this.extraData = extraData;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.lastCid = lastCid;
        this.chapterProgress = chapterProgress;
        this.readPosition = readPosition;
        this.lastChapterId = lastChapterId;
    }


    /**
     * The argument order differs from the 27-argument constructor: url comes second, and
     * readProgress is a primitive float near the end. Callers must match this list exactly. It
     * sets 25 fields, including sourceTag and contentType, but not isRead, downloadInfo, lastCid,
     * lastOfflineChapter or attachment.
     */
    public OnlineBookInfo(long groupId,
                          String url,
                          String novelName,
                          long novelUpdateTime,
                          String latestChapter,
                          long updateTime,
                          String readPosition,
                          String novelSrc,
                          long readTime,
                          long accessTime,
                          int needNew,
                          int type,
                          String extraInfo,
                          String remark,
                          String sourceTag,
                          String extraData,
                          String operateStatus,
                          long operateTime,
                          String currentCid,
                          float chapterProgress,
                          float readProgress,
                          int contentType,
                          String lastChapterId,
                          String currentChapter2,
                          String author) {
        super();
        this.groupId = groupId;
        this.url = url;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.readPosition = readPosition;
        this.novelSrc = novelSrc;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.needNew = needNew;
        this.type = type;
        this.extraInfo = extraInfo;
        this.remark = remark;
        this.sourceTag = sourceTag;

        this.extraData = extraData;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        this.chapterProgress = chapterProgress;
        this.readProgress = readProgress;
        this.contentType = contentType;

        this.lastChapterId = lastChapterId;
        this.currentChapter2 = currentChapter2;
        this.author = author;
    }

    /**
     * Sets 19 fields and is the only constructor here that sets downloadId. novelUpdateTime,
     * chapterProgress, extraData and operateStatus stay at their defaults.
     */
    public OnlineBookInfo(long groupId,
                          String url,
                          String novelName,
                          String latestChapter,
                          long updateTime,
                          String readPosition,
                          String novelSrc,
                          long readTime,
                          long accessTime,
                          int needNew,
                          int type,
                          int contentType,
                          long downloadId,
                          String currentChapter2,
                          long operateTime,
                          String currentCid,
                          float readProgress,
                          String author,
                          String lastChapterId) {
        super();
        this.groupId = groupId;
        this.url = url;
        this.novelName = novelName;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.readPosition = readPosition;
        this.novelSrc = novelSrc;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.needNew = needNew;
        this.type = type;
        this.contentType = contentType;
        this.downloadId = downloadId;
        this.currentChapter2 = currentChapter2;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        this.readProgress = readProgress;
        this.author = author;
        this.lastChapterId = lastChapterId;
    }

    /**
     * Overrides the inherited accessor so that callers reading the current chapter get
     * currentChapter2. The 4-argument and 16-argument constructors leave that field null.
     */
    @Override
    public String getCurrentChapter() {
        return currentChapter2;
    }

    /**
     * Prints a fixed subset of fields in one bracketed line. url appears under the CoverUrl label,
     * and fields such as currentCid and readPosition are omitted.
     */
    @Override
    public String toString() {
        return new StringBuilder("OnlineBookInfo:")
                .append(
                        "[gid=").append(groupId)
                .append(", AccessTime=").append(accessTime)
                .append(", LatestChapter=").append(latestChapter)
                .append(", CurrentChapter=").append(currentChapter2)
                .append(", Author=").append(author)
                .append(", DownloadInfo=").append(downloadInfo)
                .append(", NovelName=").append(novelName)
                .append(", NovelSrc=").append(novelSrc)
                .append(", NovelUpdateTime=").append(novelUpdateTime)
                .append(", ResponseTime=").append(responseTime)
                .append(", UpdateTime=").append(updateTime)
                .append(", CoverUrl=").append(url)
                .append(", contentType=").append(contentType)
                .append("]")
                .toString();
    }
}
