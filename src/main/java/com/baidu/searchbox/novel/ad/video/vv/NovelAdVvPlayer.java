/*
 * Video player for a novel ad video, built on the base player. resume and pause both go through
 * updateControls with a playing flag. updateControls reads the video info and the position, and
 * reads the duration only when playback stops. updatePlayState does the same reads and then calls
 * reportPlayState. onAdEvent repeats the reads only while video info exists and the position is
 * above zero. getPosition turns an event string into an integer position, with 0 as the fallback.
 */
package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import app.novel.detail.NovelLog;
import novel.ad.video.vv.click.VideoAdHandler;
import novel.ad.action.DetailAdAction;
import novel.ad.action.SimpleAdAction;
import app.novel.ad.video.listener.AdVideoListener;
import app.common.contract.stub.Placeholder;

public class NovelAdVvPlayer extends NovelBaseVideoPlayer {

    public NovelAdVvPlayer(Context context) {
        super(null);
        throw null;
    }

    public void updatePlayState(boolean playing) {
        getVideoInfo();
        if (!playing) {
            getDuration();
        }
        getPosition();
        getVideoInfo();
        reportPlayState();
    }

    @Override
    public void resume() {
        updateControls(true);
    }

    public void pause() {
        updateControls(false);
    }

    public final void updateControls(boolean playing) {
        getVideoInfo();
        if (!playing) {
            getDuration();
        }
        getPosition();
        getVideoInfo();
    }

    public void handleEvent(SimpleAdAction action, DetailAdAction adAction, VideoAdHandler handler) {
    }

    public void onAdVideoEvent(AdVideoListener listener) {
    }

    public void release() {
    }

    @Override
    public void onAdEvent(Placeholder placeholder) {
        // Both checks short-circuit: without video info getPosition is never called, and a
        // position of 0 skips the reads.
        if (getVideoInfo() != null && getPosition() > 0) {
            getVideoInfo();
            getDuration();
            getPosition();
            getVideoInfo();
        }
    }

    @Override
    public int getPosition() {
        if (getVideoInfo() == null) {
            return 0;
        }
        String durationEvent = null;
        if (TextUtils.isEmpty(durationEvent)) {
            return 0;
        }
        // A non-numeric string such as "12s" throws NumberFormatException. The exception is logged
        // at debug level and the method returns 0 instead of throwing.
        try {
            return Integer.valueOf(durationEvent);
        } catch (NumberFormatException e) {
            NovelLog.logDebug(e.getMessage());
            return 0;
        }
    }
}
