/*
 * Five playback events with the same names and parameters as in IDPDrawListener, but as a separate
 * type. An object receives them only if its class implements this interface.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Play events handed to the red-packet SDK.
 */
public interface IDPLuckListener {
    default void onDPVideoPlay(Map<String, Object> map) {
    }

    default void onDPVideoPause(Map<String, Object> map) {
    }

    default void onDPVideoContinue(Map<String, Object> map) {
    }

    default void onDPVideoOver(Map<String, Object> map) {
    }

    default void onDPVideoCompletion(Map<String, Object> map) {
    }
}
