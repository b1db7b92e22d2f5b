/*
 * Book record entry that adds statusTime to the inherited book fields. The long constructor copies
 * 25 values straight into inherited fields without checks; statusTime is set only by direct
 * assignment.
 */
package ad.data.bean;

public class BookRecord extends BaseBookInfo {

    /** When segStatus was last set, in ms. */
    public long statusTime;


    /**
     * Leaves every field at its default; fields are then assigned directly.
     */
    public BookRecord() {
    }

    /**
     * Arguments are stored in the order listed. A caller that passes columns in another order
     * silently swaps values of the same type, such as the many String fields, because nothing here
     * validates them.
     */
    public BookRecord(long groupId,
                      int type,
                      String novelName,
                      long novelUpdateTime,
                      String latestChapter,
                      String url,
                      long updateTime,
                      String readPosition,
                      boolean isRead,
                      Float readProgress,
                      String author,
                      int needNew,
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
        this.groupId = groupId;
        this.type = type;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.url = url;
        this.updateTime = updateTime;
        this.readPosition = readPosition;
        this.isRead = isRead;
        // readProgress arrives as a boxed Float and is stored as passed.
        this.readProgress = readProgress;
        this.author = author;
        this.needNew = needNew;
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
}
