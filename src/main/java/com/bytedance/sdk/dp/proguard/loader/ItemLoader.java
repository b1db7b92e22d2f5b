/*
 * Fetches a single feed item for a content detail and hands it to a callback. The constructor
 * copies the content id and params from the detail. load() builds a feed request from the content
 * id and the detail's source item, runs it through the shared TaskExecutor, and reports the first
 * list entry. It reports null when the list is empty or the request fails. A loading flag drops
 * repeat calls until a response arrives, and release() clears the callback and detail so later
 * load() calls return early and a pending response reaches no callback.
 */
package com.bytedance.sdk.dp.proguard.loader;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsDetailBuilder;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

/**
 * Desc: 加载单条信息流 item
 **/
public class ItemLoader {

    // 内容详情参数
    private NewsDetailBuilder detail;
    private DPWidgetNewsParams params;

    private String contentId;
    // 加载回调
    private ItemCallback callback;

    // 是否正在加载中
    private boolean loading = false;

    public ItemLoader(NewsDetailBuilder detail, ItemCallback callback) {
        this.detail = detail;
        this.callback = callback;
        if (this.detail != null) {
            this.params = detail.newsParams;
            this.contentId = detail.contentId;
        }
    }

    public void load() {
        // Returns early while a request is in flight, and after release(), when detail is null.
        if (loading || detail == null) {
            return;
        }
        loading = true;
        TaskExecutor.getInstance().loadFeed(new ResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse feed) {
                // The flag is cleared before calling back, so the callback itself may start
                // another load.
                loading = false;
                if (callback != null) {
                    FeedItem item = null;
                    // A null response, a null list and an empty list all end up as a null item.
                    if (feed != null && feed.getList() != null && !feed.getList().isEmpty()) {
                        item = feed.getList().get(0);
                    }
                    callback.onLoaded(item);
                }
            }

            @Override
            public void onFailure(int code, String msg, FeedResponse feed) {
                loading = false;
                if (callback != null) {
                    callback.onLoaded(null);
                }
            }
        }, FeedRequestBuilder.create().setContentId(contentId).setSourceItem(detail.sourceItem));
    }

    public void release() {
        this.callback = null;
        this.params = null;
        this.detail = null;
    }

    public interface ItemCallback {

        void onLoaded(FeedItem item);
    }
}
