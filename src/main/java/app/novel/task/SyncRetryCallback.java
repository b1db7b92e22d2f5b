package app.novel.task;

import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;
import novel.util.AdListener;

/**
 * 上传完成回调类
 * 上传成功后清理缓存并触发全量同步
 */
public final class SyncRetryCallback implements AdListener {
    /**
     * Handed on to the full sync started after a successful upload.
     */
    public final AdListener callback;  // 原始回调
    public final boolean forceRefresh; // 是否强制刷新
    public final String source;        // 数据来源标识
    public final boolean notify;       // 是否需要通知

    /**
     * 构造函数
     * @param callback 原始回调
     * @param forceRefresh 是否强制刷新
     * @param source 数据来源标识
     * @param notify 是否需要通知
     */
    public SyncRetryCallback(AdListener callback, boolean forceRefresh, String source, boolean notify) {
        this.callback = callback;
        this.forceRefresh = forceRefresh;
        this.source = source;
        this.notify = notify;
    }

    /**
     * 成功回调方法
     * 处理上传成功后的逻辑，并触发全量同步
     * @param response 服务器响应结果
     */
    @Override
    public void onSuccess(Object response) {
        // The cast runs before the decrement, so a non-String response skips the counter update
        // and the full sync.
        String data = (String) response;

        // 减少活动任务计数
        CloudSyncUtil.decrementActiveTasks();

        // 清理无登录缓存
        ShelfCacheHolder.manager.clearNoLoginCache();

        // 触发全量同步
        CloudSyncUtil.runFullSync(callback, forceRefresh, source, notify);
    }

    /**
     * 错误回调方法
     * 处理上传失败后的逻辑
     */
    @Override
    public void onError() {
        // 减少活动任务计数
        CloudSyncUtil.decrementActiveTasks();
    }
}
