/*
 * Callbacks that DPPlayerView raises for prepare, first frame, size, progress every 500 ms, info,
 * error and end.
 */
package com.bytedance.sdk.dp.core.vod;

/**
 * Events of DPPlayerView.
 */
public interface VideoListener {
    void onPrepared();

    void onRenderStart();

    void onVideoSizeChanged(int videoWidth, int videoHeight);

    void onProgress(long position);

    void onInfo(int what, int extra);

    /**
     * From DPPlayerView, e is always null, and what is -1 when there is no URL.
     */
    void onError(int what, String msg, Throwable e);

    void onCompletion();
}
