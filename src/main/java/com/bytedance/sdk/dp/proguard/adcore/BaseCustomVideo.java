package com.bytedance.sdk.dp.proguard.adcore;

/**
 * A native ad's video played by the SDK's own player: its URL and the play reports the ad SDK
 * wants back. Without an SDK video there is no URL and nothing to report.
 */
public abstract class BaseCustomVideo {
    public String getVideoUrl() {
        return null;
    }

    public void reportVideoPause(long pausePosition) {
    }

    public void reportVideoContinue(long pausePosition) {
    }

    public void reportVideoFinish() {
    }

    public void reportVideoBreak(long position) {
    }

    public void reportVideoAutoStart() {
    }

    public void reportVideoStartError(int errorCode, int extraCode) {
    }

    public void reportVideoError(long position, int errorCode, int extraCode) {
    }
}
