// Stand-in for the Baidu content SDK's novel entry (com.baidu.mobads.sdk.api): gives a plain empty view for now (to hand on to the repo's novel part later).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CPUNovelAd {
    public interface CpuNovelListener {
        void onAdClick();

        void onAdImpression();

        void onReadTime(long duration);
    }

    private final Context context;

    public CPUNovelAd(Context ctx, String appId, CPUWebAdRequestParam param, CpuNovelListener listener) {
        this.context = ctx;
    }

    public View getNovelView() {
        return new FrameLayout(context);
    }
}
