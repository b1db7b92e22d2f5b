package app.novel.detail;

import novel.shelf.group.NovelShelfItemData;

/**
 * One book item of the bookshelf list: an offline (downloaded) or online book, as the shelf shows
 * it.
 */
public class ShelfBook extends NovelShelfItemData {
    public String title;
    /** File name of the book (encoded book name). */
    public String bookName;
    public String updateInfo;
    /** Text under the title: last update time, download percent or "processing". */
    public String lastUpdate;
    /** Download speed text, null when not downloading. */
    public String speed;
    public boolean hasUpdate;
    /** A negative value keeps the book out of the shelf's "updated" count even when hasUpdate. */
    public int updateState;
    public long gid;
    public long downloadId;
    /** Download display state: 1 running, 2 paused or failed, 3 other, 0 finished or processing. */
    public int downloadState;
    public boolean offline;
    /** Download percent, -1 when the book has none. */
    public int percent;
    public long taskId;
    public boolean canOpen;
    public String remark;
    public String readPosition;

    public String sourceInfo;
    public String extraJson;
    public String coverUrl;
    public String authorName;
    public int onlineType;
    public float star;
    public long modifyTime;
    public String chapterInfo;
    public String contentOnline;
    public String status;
    public String chapterCount;
    public String lastChapterIndex;
    /** Download address of an offline (downloaded) book; empty for online books. */
    public String downloadUrl;
    public long recentAccessTime;
    public long operateTime;
    /** Read progress of the book's record (null or negative: none recorded). */
    public Float readProgress;
    /** Id of the online record a local file is routed to; a non-empty id opens it as view type 4. */
    public String onlineId;
    /** How a tap opens the book: 4 and 5 through the local file opener, others by source type. */
    public int viewType;
    /** Told when the cell of this book is checked or unchecked; set by the shelf adapters. */
    public app.shelf.listener.ShelfItemListener listener;

    public ShelfBook(String title, String bookName, String updateInfo, String lastUpdate, String speed,
                     boolean hasUpdate, long gid, long downloadId, long lastReadTime, int downloadState,
                     boolean offline, int percent, int bookType, long taskId) {
        this.type = TYPE_BOOK;
        this.title = title;
        this.bookName = bookName;
        this.updateInfo = updateInfo;
        this.lastUpdate = lastUpdate;
        this.speed = speed;
        this.hasUpdate = hasUpdate;
        this.gid = gid;
        this.downloadId = downloadId;
        this.lastReadTime = lastReadTime;
        this.downloadState = downloadState;
        this.offline = offline;
        this.percent = percent;
        this.bookType = bookType;
        this.taskId = taskId;
    }

    public ShelfBook(String title, String bookName, String updateInfo, String lastUpdate, String speed,
                     boolean hasUpdate, long gid, long downloadId, long lastReadTime, int downloadState,
                     boolean offline, int percent, int bookType, long taskId,
                     String sourceInfo, String extraJson, String coverUrl, String authorName,
                     int onlineType, float star, long modifyTime, String chapterInfo, String contentOnline,
                     String status, String chapterCount, String lastChapterIndex, String readPosition) {
        this(title, bookName, updateInfo, lastUpdate, speed, hasUpdate, gid, downloadId, lastReadTime,
                downloadState, offline, percent, bookType, taskId);
        this.sourceInfo = sourceInfo;
        this.extraJson = extraJson;
        this.coverUrl = coverUrl;
        this.authorName = authorName;
        this.onlineType = onlineType;
        this.star = star;
        this.modifyTime = modifyTime;
        this.chapterInfo = chapterInfo;
        this.contentOnline = contentOnline;
        this.status = status;
        this.chapterCount = chapterCount;
        this.lastChapterIndex = lastChapterIndex;
        this.readPosition = readPosition;
    }

    @Override
    public String toString() {
        return "ShelfBook{gid=" + gid + ", title=" + title + ", downloadId=" + downloadId
                + ", state=" + downloadState + ", percent=" + percent + '}';
    }
}
