package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.util.SdkMonitor;

/**
 * Static facade over SdkMonitor. Every state is kept per groupId.
 */
public class LikeStore {

    public static void enable(long groupId) {
        SdkMonitor.getInstance().setDigg(groupId);
    }

    public static void disable(long groupId) {
        SdkMonitor.getInstance().unsetDigg(groupId);
    }

    public static boolean isEnabled(long groupId) {
        return SdkMonitor.getInstance().hasDigg(groupId);
    }

    public static void reset(long groupId) {
        SdkMonitor.getInstance().setLiked(groupId);
    }

    public static void apply(long groupId) {
        SdkMonitor.getInstance().setDisliked(groupId);
    }

    public static boolean isApplied(long groupId) {
        return SdkMonitor.getInstance().isLiked(groupId);
    }

    public static boolean isReady(long groupId) {
        return SdkMonitor.getInstance().isDisliked(groupId);
    }
}
