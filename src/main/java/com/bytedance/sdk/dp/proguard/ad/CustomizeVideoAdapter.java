/*
 * Wraps an SDK CustomizeVideo so the rest of the code can use it through BaseCustomVideo. URL
 * lookups and every playback report are forwarded with their arguments unchanged. With a null
 * video, the URL falls back to the base class and the reports are dropped without error.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bykv.vk.openvk.TTVfObject;
import com.bytedance.sdk.dp.proguard.adcore.BaseCustomVideo;

public class CustomizeVideoAdapter extends BaseCustomVideo {

    /**
     * May be null; every method checks it before delegating.
     */
    private TTVfObject.CustomizeVideo video;

    public CustomizeVideoAdapter(TTVfObject.CustomizeVideo video) {
        this.video = video;
    }

    @Override
    public String getVideoUrl() {
        if (video != null) {
            return video.getVideoUrl();
        }
        // A null video gives whatever default BaseCustomVideo returns.
        return super.getVideoUrl();
    }

    @Override
    public void reportVideoPause(long pausePosition) {
        if (video != null) {
            // The pause position is forwarded as given; no conversion or validation happens here.
            video.reportVideoPause(pausePosition);
        }
    }

    @Override
    public void reportVideoContinue(long pausePosition) {
        if (video != null) {
            video.reportVideoContinue(pausePosition);
        }
    }

    @Override
    public void reportVideoFinish() {
        if (video != null) {
            video.reportVideoFinish();
        }
    }

    @Override
    public void reportVideoBreak(long position) {
        if (video != null) {
            video.reportVideoBreak(position);
        }
    }

    @Override
    public void reportVideoAutoStart() {
        if (video != null) {
            video.reportVideoAutoStart();
        }
    }

    @Override
    public void reportVideoStartError(int errorCode, int extraCode) {
        if (video != null) {
            video.reportVideoStartError(errorCode, extraCode);
        }
    }

    @Override
    public void reportVideoError(long position, int errorCode, int extraCode) {
        if (video != null) {
            // The position and both codes go to the SDK object as received.
            video.reportVideoError(position, errorCode, extraCode);
        }
    }
}
