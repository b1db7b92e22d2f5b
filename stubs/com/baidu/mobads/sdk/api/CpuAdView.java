// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api): web content feed view; no content service, so it stays empty and reports a load error.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class CpuAdView extends FrameLayout {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String msg);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);
    }

    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context ctx, String appId, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(ctx);
        this.listener = listener;
    }

    public void requestData() {
        NoAd.post(() -> listener.loadDataError(NoAd.MESSAGE));
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}
}
