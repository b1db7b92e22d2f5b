/*
 * Holds an integer type and a status code; each static factory creates a fresh instance, stores
 * the type it is given and then sets one of the three fixed codes.
 */
package com.bytedance.sdk.dp.proguard.draw;

/**
 * Pairs an event type with one of three fixed status codes (49, 1870 or 1871).
 */
class PlaybackState {

    /**
     * Stays 0 until a setCode method runs; every factory sets it, so only directly built instances
     * keep 0.
     */
    private int code;
    /**
     * -1 marks a type not yet assigned; setType overwrites it with any value, including -1.
     */
    private int type = -1;

    public static PlaybackState createWithCode49(int type) {
        PlaybackState playbackState = new PlaybackState();
        playbackState.setType(type);
        playbackState.setCode49();
        return playbackState;
    }

    public static PlaybackState createWithCode1871(int type) {
        PlaybackState playbackState = new PlaybackState();
        playbackState.setType(type);
        playbackState.setCode1871();
        return playbackState;
    }

    public static PlaybackState createWithCode1870(int type) {
        PlaybackState playbackState = new PlaybackState();
        playbackState.setType(type);
        playbackState.setCode1870();
        return playbackState;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCode1870() {
        this.code = 1870;
    }

    public void setCode1871() {
        this.code = 1871;
    }

    public void setCode49() {
        this.code = 49;
    }
}
