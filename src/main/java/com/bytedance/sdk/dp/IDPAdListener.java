/*
 * Ad events of the widgets as default no-op methods, so a host overrides only those it needs. Each
 * event passes a map of details, and onDPAdRequestFail adds a code and a message.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Callbacks of the ads shown inside the widgets.
 */
public interface IDPAdListener {
    default void onDPAdRequest(Map<String, Object> map) {
    }

    default void onDPAdRequestSuccess(Map<String, Object> map) {
    }

    /**
     * The only ad event that carries an error code and message alongside the map.
     */
    default void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
    }

    default void onDPAdFillFail(Map<String, Object> map) {
    }

    default void onDPAdShow(Map<String, Object> map) {
    }

    default void onDPAdPlayStart(Map<String, Object> map) {
    }

    default void onDPAdPlayPause(Map<String, Object> map) {
    }

    default void onDPAdPlayContinue(Map<String, Object> map) {
    }

    default void onDPAdPlayComplete(Map<String, Object> map) {
    }

    default void onDPAdClicked(Map<String, Object> map) {
    }
}
