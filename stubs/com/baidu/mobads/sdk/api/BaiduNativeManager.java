// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): feed ad loader that answers "no ad".
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context ctx, String posId) {}

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        NoAd.post(() -> listener.onNoAd(NoAd.CODE, NoAd.MESSAGE));
    }
}
