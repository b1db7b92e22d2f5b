/*
 * Adds two grid events to the feed callbacks, both no-ops by default.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Callbacks of the grid feed.
 */
public interface IDPGridListener extends IDPDrawListener {
    default void onDPClientShow(Map<String, Object> map) {
    }

    default void onDPGridItemClick(Map<String, Object> map) {
    }
}
