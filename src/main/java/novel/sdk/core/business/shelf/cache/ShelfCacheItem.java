/*
 * A shelf-cache snapshot of a book, built by copying a BaseBookInfo field by field, plus
 * savedTime. ShelfCacheManager uses savedTime to decide which copy of a book wins. For
 * OnlineBookInfo input, currentChapter comes from currentChapter2 instead of getCurrentChapter().
 */
package novel.sdk.core.business.shelf.cache;

import app.model.BaseBookInfo;
import ad.data.bean.OnlineBookInfo;

public class ShelfCacheItem extends BaseBookInfo {

    /**
     * Set by ShelfCacheManager to System.currentTimeMillis() when the item is created; while
     * merging, a stored item whose savedTime is greater or equal keeps its place.
     */
    public long savedTime;

    public ShelfCacheItem(BaseBookInfo bookInfo) {
        // A null book gives an item whose inherited fields all keep their defaults.
        if (bookInfo == null) {
            return;
        }

        this.groupId = bookInfo.groupId;
        this.url = bookInfo.url;
        this.type = bookInfo.type;
        this.novelName = bookInfo.novelName;
        this.author = bookInfo.author;
        this.readProgress = bookInfo.readProgress;
        this.readPosition = bookInfo.readPosition;
        this.readTime = bookInfo.readTime;
        this.isRead = bookInfo.isRead;
        this.latestChapter = bookInfo.latestChapter;
        this.updateTime = bookInfo.updateTime;
        this.novelUpdateTime = bookInfo.novelUpdateTime;
        this.lastCid = bookInfo.lastCid;
        this.lastOfflineChapter = bookInfo.lastOfflineChapter;
        this.downloadInfo = bookInfo.downloadInfo;
        this.totalSize = bookInfo.totalSize;
        this.downProgress = bookInfo.downProgress;
        this.downSpeed = bookInfo.downSpeed;
        this.downloadedTime = bookInfo.downloadedTime;
        this.bookPath = bookInfo.bookPath;
        this.downloadId = bookInfo.downloadId;
        this.downloadedSize = bookInfo.downloadedSize;
        this.downloadStatus = bookInfo.downloadStatus;
        this.segStatus = bookInfo.segStatus;
        this.sourceId = bookInfo.sourceId;
        this.needNew = bookInfo.needNew;
        this.attachment = bookInfo.attachment;
        // Read through the getter here, then replaced below when the book is an OnlineBookInfo.
        this.currentChapter = bookInfo.getCurrentChapter();
        this.extraInfo = bookInfo.extraInfo;
        this.remark = bookInfo.remark;
        this.accessTime = bookInfo.accessTime;
        this.extraData = bookInfo.extraData;
        this.operateStatus = bookInfo.operateStatus;
        this.operateTime = bookInfo.operateTime;
        this.currentCid = bookInfo.currentCid;
        this.chapterProgress = bookInfo.chapterProgress;

        if (bookInfo instanceof OnlineBookInfo) {
            OnlineBookInfo onlineBookInfo = ((OnlineBookInfo) bookInfo);
            long responseTime = onlineBookInfo.responseTime;
            this.currentChapter = onlineBookInfo.currentChapter2;
            String novelSrc = onlineBookInfo.novelSrc;
            String downloadPath = onlineBookInfo.downloadPath;
            String sourceTag = onlineBookInfo.sourceTag;
            String lastChapterId = onlineBookInfo.lastChapterId;
            int contentType = onlineBookInfo.contentType;
        }
    }
}
