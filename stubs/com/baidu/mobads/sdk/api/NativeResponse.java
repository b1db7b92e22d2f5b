// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): one feed ad (never handed out: no ad).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBrandName();

    Object getWebView();

    void handleClick(View view);

    void registerViewForInteraction(View view, AdInteractionListener listener);
}
