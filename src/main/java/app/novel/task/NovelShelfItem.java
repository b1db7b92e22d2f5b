/*
 * Holds one shelf book's reading state as mutable public fields that start as empty strings or -1
 * until set; NovelShelfSyncTask fills them from local books and reads them back when building the
 * sync request.
 */
package app.novel.task;

public class NovelShelfItem {
    public String gid = "";
    public String lastReadChapterId = "";
    public String lastReadChapterName = "";
    public int lastReadChapterIndex = -1;
    public String shouldShowNew = "";
    public String chapterProgress = "";
    public String bookProgress = "";
    public String operateStatus = "";
    public long operateTime = -1;
    public long lastReadTime = -1;

    public String getOperateStatus() {
        return operateStatus;
    }

    public String getWebParams() {
        return webParams;
    }

    public String webParams = "";
}
