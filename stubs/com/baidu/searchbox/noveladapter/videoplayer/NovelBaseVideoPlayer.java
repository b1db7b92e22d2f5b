package com.baidu.searchbox.noveladapter.videoplayer;

// Stand-in for the host app's video player that the novel ad videos play through: no video is decoded or shown.

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.common.contract.ServiceMarker;
import app.common.contract.stub.Placeholder;
import core.core.novel.lib.player.core.VideoSeries;

/**
 * Keeps the state the novel screens ask of a player (series, playing/paused, mute, display mode);
 * nothing is rendered, so position and duration stay 0.
 */
public class NovelBaseVideoPlayer {
    public static boolean muted = true;

    public final Context context;
    public VideoSeries videoSeries;
    public ViewGroup container;
    public View boundView;
    public ProgressBar progressBar;
    public ServiceMarker playerListener;
    public final Session session = new Session();
    public int displayMode;
    public boolean playing;
    public boolean paused;
    public boolean canResume = true;
    public boolean voiceOpened;

    /** The statistics session of one playback. */
    public static class Session {
        public long updateTime;

        public void update() {
            updateTime = System.currentTimeMillis();
        }
    }

    public NovelBaseVideoPlayer(Context context) {
        this.context = context;
    }

    /** Forgets the user's mute choice, so the next player starts muted again. */
    public static void clearMuteState() {
        muted = true;
    }

    public Session getSession() {
        return session;
    }

    public VideoSeries getVideoInfo() {
        return videoSeries;
    }

    public void setVideoSeries(VideoSeries series) {
        this.videoSeries = series;
    }

    public void attachToContainer(ViewGroup container) {
        this.container = container;
    }

    public void bindView(View view) {
        this.boundView = view;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setPlayerListener(ServiceMarker listener) {
        this.playerListener = listener;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /** 1 while the player is shown full screen. */
    public int getPlayMode() {
        return displayMode;
    }

    public void setVoiceOpened(boolean opened) {
        this.voiceOpened = opened;
        muted = !opened;
    }

    public boolean isVoiceOpened() {
        return voiceOpened;
    }

    public void setCanResume(boolean canResume) {
        this.canResume = canResume;
    }

    public void start() {
        if (videoSeries == null) {
            return;
        }
        playing = true;
        paused = false;
        startPlayback();
    }

    public void startPlayback() {
    }

    public void replay() {
        start();
    }

    public void pause() {
        pause(false);
    }

    public void pause(boolean byUser) {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    public void resume() {
        if (paused && canResume) {
            paused = false;
            playing = true;
        }
    }

    public void stop() {
        playing = false;
        paused = false;
    }

    public void stopPlayback() {
        stop();
    }

    public void release() {
        stop();
        container = null;
        boundView = null;
        playerListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Milliseconds played. */
    public int getPosition() {
        return 0;
    }

    /** Seconds played. */
    public int getCurrentPosition() {
        return getPosition() / 1000;
    }

    public int getDuration() {
        return 0;
    }

    /** Called when the play state changed, for subclasses that report it. */
    public void reportPlayState() {
    }

    public void notifyPlayStateChanged() {
        reportPlayState();
    }

    /** An ad event of the playback (download state and the like). */
    public void onAdEvent(Placeholder event) {
    }
}
