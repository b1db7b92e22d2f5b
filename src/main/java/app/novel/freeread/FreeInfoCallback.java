/*
 * Receives parsed free-reading info; FreeInfoHandler is one implementation.
 */
package app.novel.freeread;

public interface FreeInfoCallback {

    /**
     * 免费信息回调，请求失败时为null
     */
    void onResult(BookFreeInfo freeInfo);
}
