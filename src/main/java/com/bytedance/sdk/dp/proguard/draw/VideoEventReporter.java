/*
 * Forwards video and ad-video callbacks to a PageHost as named events: play-like events go through
 * showTitle, while pause, error, completion and over events go through showContent. A completed
 * flag is set by either completion handler and cleared only by setProgress. While it is set, play,
 * resume and continue events are dropped. With a null host, every handler does nothing.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.host.PageHost;

class VideoEventReporter {

    private PageHost listener;
    private int progress = 0;
    /**
     * Shared by video and ad handlers, so an ad completion also silences later plain video play
     * events.
     */
    private boolean completed = false;

    public VideoEventReporter(PageHost aHost) {
        listener = aHost;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        completed = false;
    }

    public void handleVideoPlay(FeedItem item) {
        // Example: after handleVideoComplete, this stays silent until setProgress runs; a
        // read-only host also gets no play event.
        if (listener != null && !listener.isReadOnly() && !completed) {
            listener.showTitle("onVideoPlay");
        }
    }

    public void handleVideoPause(FeedItem item) {
        if (listener != null) {
            listener.showContent("onVideoPause");
        }
    }

    public void handleVideoResume(FeedItem item) {
        // Resume reports the same event name as play, under the same three conditions.
        if (listener != null && !listener.isReadOnly() && !completed) {
            listener.showTitle("onVideoPlay");
        }
    }

    public void handleVideoComplete(FeedItem item) {
        // Set even when no host is present, so the play gating still applies if events continue.
        completed = true;
        if (listener != null) {
            listener.showContent("onVideoComplete");
        }
    }

    public void handleVideoOver(FeedItem item) {
        if (listener != null) {
            listener.showContent("onVideoOver");
        }
    }

    public void handleAdVideoPlay() {
        if (listener != null && !listener.isReadOnly() && !completed) {
            listener.showTitle("onADVideoPlay");
        }
    }

    public void handleAdVideoError() {
        if (listener != null) {
            listener.showContent("onADVideoError");
        }
    }


    public void handleAdVideoPause() {
        if (listener != null) {
            listener.showContent("onADVideoPause");
        }
    }

    public void handleAdVideoContinue() {
        if (listener != null && !listener.isReadOnly() && !completed) {
            listener.showTitle("onADVideoContinue");
        }
    }

    public void handleAdVideoComplete() {
        completed = true;
        if (listener != null) {
            listener.showContent("onADVideoComplete");
        }
    }
}
