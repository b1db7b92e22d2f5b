// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api): native content list loader; no content service, so each load answers an error.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class NativeCPUManager {
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final CPUAdListener listener;

    public NativeCPUManager(Context ctx, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {}

    public void setPageSize(int size) {}

    public void setRequestTimeoutMillis(int millis) {}

    public void loadAd(int page, int channelId, boolean isShowAd) {
        NoAd.post(() -> listener.onAdError(NoAd.MESSAGE, NoAd.CODE));
    }
}
