package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Callbacks of the video-card strip.
 */
public interface IDPVideoCardListener extends IDPGridListener {
    default void onDPItemClick(Map<String, Object> map) {
    }

    default void onDPLSwipeEnter() {
    }
}
