/*
 * Wraps a VideoView that fills this frame and passes its prepare, first-frame, info, completion
 * and error events to one VideoListener. start loads the stored URL only when it differs from the
 * one last loaded, which is kept as the VideoView's tag. It then starts a main-thread loop that,
 * every 500 ms, reports the position and raises the furthest-watched mark. stop, reset, clear and
 * release each undo one more layer: first playback and the loop, then the watched mark, then the
 * URL, then the listener.
 */
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bytedance.sdk.dp.proguard.model.VideoModel;

/**
 * The feed's video player, on Android's VideoView: set a URL (or a video model's main URL),
 * start, pause, seek; progress is reported every 500 ms while playing.
 */
public class DPPlayerView extends FrameLayout {
    private final VideoView videoView;
    /**
     * Bound to the main looper, so the progress loop runs on the UI thread where the VideoView is
     * read.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoListener listener;
    private String url;
    /**
     * The highest position the progress loop has seen, in ms; only reset and the calls built on it
     * set it back to 0, and setUrl leaves it alone.
     */
    private long watched;
    private boolean looping;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The loop keeps reposting itself while paused, but it only reports while playing.
            if (videoView.isPlaying()) {
                long position = videoView.getCurrentPosition();
                watched = Math.max(watched, position);
                if (listener != null) {
                    listener.onProgress(position);
                }
            }
            // Reposting here keeps a single loop alive until stop removes it.
            handler.postDelayed(this, 500);
        }
    };

    public DPPlayerView(Context context) {
        this(context, null);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            // Looping is read when the video is prepared, so a later setLooping takes effect on
            // the next load.
            mp.setLooping(looping);
            if (listener != null) {
                listener.onPrepared();
                listener.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
            }
            // The info listener is attached to each prepared player; returning false leaves the
            // player's default handling in place.
            mp.setOnInfoListener((player, what, extra) -> {
                if (listener != null) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        listener.onRenderStart();
                    }
                    listener.onInfo(what, extra);
                }
                return false;
            });
        });
        videoView.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onError(what, "player error " + extra, null);
            }
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog.
            return true;
        });
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the video starts over at its end; applied when the video is prepared.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl(VideoModel model) {
        // A null model clears the URL, so the next start reports an error.
        this.url = model == null ? null : model.getMainUrl();
    }

    public void start() {
        // An empty URL is reported as error -1 and playback does not start.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(-1, "no video url", null);
            }
            return;
        }
        // The tag holds the URL already loaded, so starting again with the same URL resumes
        // instead of reloading.
        if (!url.equals(videoView.getTag())) {
            videoView.setTag(url);
            videoView.setVideoURI(Uri.parse(url));
        }
        videoView.start();
        // Removing any pending run first keeps a single progress loop when start is called
        // repeatedly.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pause() {
        videoView.pause();
    }

    public void togglePlay() {
        if (videoView.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void seekTo(long position) {
        // The position is cast to int milliseconds because VideoView takes an int.
        videoView.seekTo((int) position);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        // VideoView returns -1 before the video is prepared, so this returns 0 until then.
        return Math.max(0, videoView.getDuration());
    }

    public int getBufferedPercentage() {
        return videoView.getBufferPercentage();
    }

    /**
     * The furthest position played since the URL was set.
     */
    public long getWatchedDuration() {
        return watched;
    }

    public void stop() {
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
        // Clearing the tag makes the next start load the URL again.
        videoView.setTag(null);
    }

    public void reset() {
        stop();
        watched = 0;
    }

    public void clear() {
        reset();
        url = null;
    }

    public void release() {
        clear();
        listener = null;
    }
}
