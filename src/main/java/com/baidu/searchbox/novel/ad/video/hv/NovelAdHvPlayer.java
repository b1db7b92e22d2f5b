/*
 * Ad video player built on the base player. startPlayback and pausePlayback both go through
 * applyPlayState, which reads video info and duration and, only when pausing, the current
 * position. refreshPlayer performs the same reads and then calls notifyPlayStateChanged.
 * getDuration replaces the base value with a parsed integer and falls back to 0.
 */
package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import app.common.contract.stub.Placeholder;
import app.novel.detail.NovelLog;
import app.novel.ad.inner.video.AdActionCallback;
import novel.ad.detail.action.AdButtonAction;
import novel.ad.detail.action.AdTailAction;

public class NovelAdHvPlayer extends NovelBaseVideoPlayer {

    public NovelAdHvPlayer(Context context) {
        super(context);
    }

    @Override
    public void startPlayback() {
        applyPlayState(true);
    }

    @Override
    public void onAdEvent(Placeholder downloadStatusId) {
        if (getVideoInfo() != null) {
            int duration = getDuration();
            // Only a positive duration lets the reads run, so a video with duration 0 gets none.
            if (duration > 0) {
                getVideoInfo();
                getPosition();
                getDuration();
                getVideoInfo();
            }
        }
    }

    public void pausePlayback() {
        applyPlayState(false);
    }

    public void refreshPlayer(boolean isPlaying) {
        getVideoInfo();
        // The position is read only for the paused state; a playing call skips it.
        if (!isPlaying) {
            getPosition();
        }
        getDuration();
        getVideoInfo();
        // The notification follows the reads, which is the only difference from applyPlayState.
        notifyPlayStateChanged();
    }

    public final void applyPlayState(boolean isPlaying) {
        getVideoInfo();
        if (!isPlaying) {
            getPosition();
        }
        getDuration();
        getVideoInfo();
    }

    public void setListener(AdTailAction listener) {
    }

    public void onAdDataChanged(AdButtonAction downloadInfo,
            AdActionCallback listener) {
    }

    @Override
    public int getDuration() {
        String durationStr = null;
        int result = 0;
        // Parsing happens only when video info exists and the text is non-empty; for example "15"
        // gives 15, while "15s" throws NumberFormatException, which is logged at debug level, and
        // 0 is returned.
        if (getVideoInfo() != null && !TextUtils.isEmpty(durationStr)) {
            try {
                int duration = Integer.valueOf(durationStr);
                return duration;
            } catch (NumberFormatException e) {
                NovelLog.logDebug(e.getMessage());
            }
        }
        return result;
    }

}
