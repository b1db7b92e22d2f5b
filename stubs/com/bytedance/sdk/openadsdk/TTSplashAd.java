// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): a splash ad (never handed out: no ad).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    void setSplashInteractionListener(AdInteractionListener listener);

    View getSplashView();
}
