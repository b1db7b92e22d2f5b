/*
 * Plain holder for one book's shelf-sync values: BookUploadTask.toSyncItem fills it and
 * buildParams reads it back. String fields default to "" and numeric ones to -1.
 */
package app.novel.task;

public class ShelfSyncItem {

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
	public String webParamsRaw = "";

	/**
	 * @return the operate_status
	 */
	public String getOperateStatus() {
		return operateStatus;
	}
	
	public String getWebParams() {
		return webParamsRaw;
	}

}
