/*
 * Extends the feed callbacks with news list and detail events, all with no-op defaults.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Callbacks of the news feeds and the news detail page.
 */
public interface IDPNewsListener extends IDPDrawListener {
    default void onDPNewsItemClick(Map<String, Object> map) {
    }

    default void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    default void onDPNewsDetailExit(Map<String, Object> map) {
    }

    default void onDPNewsDetailExitOnce(Map<String, Object> map) {
    }

    default void onDPNewsScrollTop(Map<String, Object> map) {
    }

    /**
     * Like and favor also hand over the item as IDPNativeData, besides the event map.
     */
    default void onDPNewsLike(Map<String, Object> map, IDPNativeData nativeData) {
    }

    default void onDPNewsFavor(Map<String, Object> map, IDPNativeData nativeData) {
    }

    default void onDPNewsOtherA(Map<String, Object> map) {
    }

    default void onDPNewsOtherB(Map<String, Object> map) {
    }

    default void onDPNewsOtherC(Map<String, Object> map) {
    }
}
