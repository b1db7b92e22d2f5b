// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): a loaded express (SDK-rendered) ad.
package com.bykv.vk.openvk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface TTNtExpressObject {
    Map<String, Object> getMediaExtraInfo();

    View getExpressNtView();

    void render();

    void destroy();

    void setExpressInteractionListener(ExpressNtInteractionListener listener);

    void setVideoListener(ExpressVideoListener listener);

    void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback);

    TTVfDislike getDislikeDialog(Activity activity);

    interface ExpressNtInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface ExpressVideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoStartPlay();

        void onVideoPaused();

        void onVideoContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoComplete();

        void onClickRetry();
    }
}
