/*
 * Feed events as default no-op methods. The grid and news listeners extend this interface, so its
 * events reach those hosts too.
 */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of the video feeds; the host overrides those it wants.
 */
public interface IDPDrawListener {
    default void onDPRefreshFinish() {
    }

    default void onDPPageChange(int position) {
    }

    /**
     * The two onDPPageChange overloads are independent no-ops that never forward to each other, so
     * a host must override the one the widget actually calls.
     */
    default void onDPPageChange(int position, Map<String, Object> map) {
    }

    default void onDPVideoPlay(Map<String, Object> map) {
    }

    default void onDPVideoPause(Map<String, Object> map) {
    }

    default void onDPVideoContinue(Map<String, Object> map) {
    }

    default void onDPVideoCompletion(Map<String, Object> map) {
    }

    default void onDPVideoOver(Map<String, Object> map) {
    }

    default void onDPClose() {
    }

    default void onDPReportResult(boolean isSucceed) {
    }

    /**
     * As with onDPPageChange, the two report overloads do not call each other.
     */
    default void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
    }

    default void onDPRequestStart(Map<String, Object> map) {
    }

    default void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    /**
     * Receives a list of maps rather than the single map the other events pass.
     */
    default void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    default void onDPClickAvatar(Map<String, Object> map) {
    }

    default void onDPClickAuthorName(Map<String, Object> map) {
    }

    default void onDPClickComment(Map<String, Object> map) {
    }

    default void onDPClickLike(boolean isLike, Map<String, Object> map) {
    }
}
