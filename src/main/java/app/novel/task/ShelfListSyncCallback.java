/*
 * Receives the result of a batch upload started through CloudSyncUtil. Each outcome lowers the
 * shared activeTasks counter once, and an error also stores the whole book list in the shelf cache
 * when the forced flag is set or an account id is present.
 */
package app.novel.task;

import android.text.TextUtils;

import app.novel.detail.NovelLog;
import app.novel.reader.NovelUtility;
import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;
import novel.util.AdListener;

/**
 * 书架列表同步回调类
 * 用于处理批量书籍同步过程中的成功和失败回调
 */
public final class ShelfListSyncCallback implements AdListener {
    public final boolean forced;      // 是否强制同步
    public final java.util.List books; // 要同步的书籍列表

    /**
     * 构造函数
     * @param forced 是否强制同步
     * @param books 要同步的书籍列表
     */
    public ShelfListSyncCallback(boolean forced, java.util.List books) {
        this.forced = forced;
        this.books = books;
    }

    /**
     * 成功回调方法
     * 处理批量同步成功后的逻辑
     * @param response 服务器响应结果
     */
    @Override
    public void onSuccess(Object response) {
        // The response is cast to String but not otherwise used; success only lowers the counter
        // and logs.
        String data = (String) response;

        // 减少活动任务计数
        CloudSyncUtil.decrementActiveTasks();
        NovelLog.logDebugWithTag("NovelCloudSync", "handle Response");
    }

    /**
     * 错误回调方法
     * 处理批量同步失败后的逻辑
     */
    @Override
    public void onError() {
        // 减少活动任务计数
        CloudSyncUtil.decrementActiveTasks();

        // 如果强制同步或有用户ID，则将书籍列表添加到本地缓存
        if (forced || !TextUtils.isEmpty(NovelUtility.getCurrentAccountId())) {
            NovelLog.logErrorWithTag("NovelCloudSync", "Network error!");
            ShelfCacheHolder.manager.addItems(books);
        }
    }
}
