/*
 * Receives the result of a single-book upload. Each outcome lowers the shared activeTasks counter
 * once, and an error also adds the book to the shelf cache when forced is set or an account id is
 * present.
 */
package app.novel.task;

import android.text.TextUtils;

import app.model.BaseBookInfo;
import app.novel.detail.NovelLog;
import app.novel.reader.NovelUtility;
import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;
import novel.util.AdListener;

/**
 * 书架同步回调类
 * 用于处理单本书同步过程中的成功和失败回调
 */
public final class ShelfSyncCallback implements AdListener {
    public final boolean forced;      // 是否强制同步
    public final BaseBookInfo book;   // 要同步的书籍信息

    /**
     * 构造函数
     * @param forced 是否强制同步
     * @param book 要同步的书籍信息
     */
    public ShelfSyncCallback(boolean forced, BaseBookInfo book) {
        this.forced = forced;
        this.book = book;
    }

    /**
     * 成功回调方法
     * 处理同步成功后的逻辑
     * @param response 服务器响应结果
     */
    @Override
    public void onSuccess(Object response) {
        String data = (String) response;

        // 减少活动任务计数
        CloudSyncUtil.decrementActiveTasks();
        NovelLog.logDebugWithTag("NovelCloudSync", "handle Response");
    }

    /**
     * 错误回调方法
     * 处理同步失败后的逻辑
     */
    @Override
    public void onError() {
        // 减少活动任务计数
        CloudSyncUtil.decrementActiveTasks();

        // 如果强制同步或有用户ID，则将书籍添加到本地缓存
        if (forced || !TextUtils.isEmpty(NovelUtility.getCurrentAccountId())) {
            NovelLog.logErrorWithTag("NovelCloudSync", "Network error!");
            // uploadReadingRecord builds this callback with forced true, so its book is cached on
            // error even if the account was logged out meanwhile.
            ShelfCacheHolder.manager.addItem(book);
        }
    }
}
