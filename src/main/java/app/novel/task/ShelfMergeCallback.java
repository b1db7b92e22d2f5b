/*
 * Finishes the upload of cached shelf items started by CloudSyncUtil.syncShelf. On success it
 * lowers activeTasks, clears the no-login cache, drops the uploaded items from the stored shelf
 * cache map and then runs a full fetch with the original listener. On error it only lowers the
 * counter and logs.
 */
package app.novel.task;

import app.model.BaseBookInfo;
import app.novel.detail.NovelLog;
import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;
import novel.sdk.core.business.shelf.cache.ShelfCacheItem;
import novel.sdk.core.business.shelf.cache.ShelfCacheManager;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;

/**
 * 书架合并回调类
 * 上传缓存书籍成功后，从本地缓存中移除已上传的项目，并触发全量同步
 */
public final class ShelfMergeCallback implements AdListener {
    public final java.util.List books;    // 需要合并的本地书籍列表
    public final AdListener callback;     // 合并完成后的回调
    public final boolean forceRefresh;    // 是否强制刷新
    public final String source;           // 数据来源标识
    public final boolean notify;          // 是否需要通知结果

    /**
     * 构造函数
     * @param books 需要合并的本地书籍列表
     * @param callback 合并完成后的回调
     * @param forceRefresh 是否强制刷新
     * @param source 数据来源标识
     * @param notify 是否需要通知结果
     */
    public ShelfMergeCallback(java.util.List books, AdListener callback, boolean forceRefresh, String source, boolean notify) {
        this.books = books;
        this.callback = callback;
        // syncShelf fills forceRefresh with its cloudSync flag and notify with its forceRefresh
        // flag, and both are handed to runFullSync in the same positions.
        this.forceRefresh = forceRefresh;
        this.source = source;
        this.notify = notify;
    }

    /**
     * 成功回调方法
     * 处理书籍合并后的逻辑，并触发全量同步
     * @param response 服务器响应结果
     */
    @Override
    public void onSuccess(Object response) {
        String data = (String) response;

        // 减少活动任务计数
        CloudSyncUtil.decrementActiveTasks();
        NovelLog.logDebugWithTag("NovelCloudSync", "handle Response");

        // 清理无登录缓存
        ShelfCacheHolder.manager.clearNoLoginCache();
        ShelfCacheManager manager = ShelfCacheHolder.manager;
        java.util.List booksList = books;
        // Only entries that are ShelfCacheItem instances can be matched against the cache; other
        // book types in the list are ignored.
        if (!manager.isListEmpty(booksList)) {
            // 从书籍列表中筛选出ShelfCacheItem类型的项目
            java.util.List tempList = new java.util.ArrayList();
            for (Object obj : booksList) {
                BaseBookInfo item = (BaseBookInfo) obj;
                if (item instanceof ShelfCacheItem) {
                    ShelfCacheItem cacheItem = (ShelfCacheItem) item;
                    tempList.add(cacheItem);
                }
            }

            // 从缓存中读取现有的书籍映射
            java.util.Map cacheMap = manager.<Long, ShelfCacheItem>readMap(NovelHelper.getShelfCacheKey());
            if (!manager.isMapEmpty(cacheMap)) {
                // 遍历临时列表，从缓存映射中移除已合并的项目
                for (Object obj : tempList) {
                    ShelfCacheItem tempItem = (ShelfCacheItem) obj;
                    if (tempItem == null) {
                        continue;
                    }
                    long groupId = tempItem.groupId;
                    ShelfCacheItem cachedItem = (ShelfCacheItem) cacheMap.get(Long.valueOf(groupId));
                    // An entry is removed only if its savedTime still equals the uploaded copy's,
                    // so a book saved again during the upload stays cached; for example, uploaded
                    // id 5 with savedTime 100 against a cached savedTime of 120 is kept.
                    if (cachedItem != null && cachedItem.savedTime == tempItem.savedTime) {
                        cacheMap.remove(Long.valueOf(groupId));
                    }
                }

                // 更新缓存文件
                String updatedCache = !manager.isMapEmpty(cacheMap) ? manager.getCodec().toJson(cacheMap) : "";
                // A map emptied by the removals is written as an empty string instead of JSON;
                // when the map was empty from the start, nothing is written at all.
                manager.writeRaw(updatedCache);
            }
        }

        // 触发全量同步
        CloudSyncUtil.runFullSync(callback, forceRefresh, source, notify);
    }

    /**
     * 错误回调方法
     * 处理书籍合并失败后的逻辑
     */
    @Override
    public void onError() {
        // 减少活动任务计数
        CloudSyncUtil.decrementActiveTasks();
        NovelLog.logErrorWithTag("NovelCloudSync", "Network error!");
    }
}
