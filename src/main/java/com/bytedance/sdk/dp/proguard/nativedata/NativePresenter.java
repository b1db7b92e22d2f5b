/*
 * Sends one feed request for the channel category and scene in the widget params and hands the
 * result to the caller's listener as IDPNativeData wrappers. A loading flag drops further calls on
 * the same instance until a callback clears it. An empty list is reported through onDPError with
 * code -3 and its mapped message rather than as an empty load.
 */
package com.bytedance.sdk.dp.proguard.nativedata;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 本地负载
 */
class NativePresenter {

    /**
     * Set before the request and cleared in each callback branch; if neither callback runs, it
     * stays set and later calls on this instance return silently.
     */
    private boolean loading = false;

    /**
     * 请求新闻数据
     *
     * @param listener 监听
     * @param newsParams 新闻参数
     */
    public void requestData(IDPNativeData.DPNativeDataListener listener, DPWidgetNewsParams newsParams) {
        // A missing listener or params only logs and returns, so the caller gets no callback at
        // all.
        if (listener == null || newsParams == null) {
            LogUtils.debug("NativePresenter", "NativeDataListener is null or params is null");
            return;
        }
        // A call made while a request is in flight is dropped without notifying its listener.
        if (loading) {
            return;
        }
        loading = true;
        FeedRequestBuilder builder = FeedRequestBuilder.create()
                .category(newsParams.mChannelCategory)
                .requestSource("sdk_api")
                .scene(newsParams.mScene);
        TaskExecutor.getInstance().loadFeed(new ResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                List<FeedItem> items = response.getList();
                LogUtils.debug("NativePresenter", "native data response: " + items.size());
                if (items.size() == 0) {
                    loading = false;
                    listener.onDPError(-3, ErrorMessages.getMessage(-3));
                } else {
                    loading = false;
                    // Each wrapper keeps the requested channel category, which getDataExtra later
                    // encodes into the item's extra string.
                    List<IDPNativeData> nativeDataList = new ArrayList<>(items.size());
                    for (FeedItem item : items) {
                        nativeDataList.add(toNativeData(item, newsParams.mChannelCategory));
                    }
                    listener.onDPNativeDataLoad(nativeDataList);
                }
            }

            @Override
            public void onFailure(int errorCode, String message, FeedResponse response) {
                // The failure code and message pass to the listener unchanged.
                LogUtils.debug("NativePresenter", "native data error: " + errorCode + ", " + message);
                loading = false;
                listener.onDPError(errorCode, message);
            }
        }, builder);
    }

    private IDPNativeData toNativeData(FeedItem item, String category) {
        return new NewsNativeData(item, category);
    }
}
