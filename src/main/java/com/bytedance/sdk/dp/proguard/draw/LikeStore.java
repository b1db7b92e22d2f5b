/*
 * Static forwarders to the SdkMonitor singleton, keyed by group id and holding no state of their
 * own. addLike, removeLike and isLiked use its digg set, unset and query calls, while the mark and
 * is-reported methods use its separate liked and disliked flags.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.util.SdkMonitor;

public class LikeStore {

    public static void addLike(long groupId) {
        SdkMonitor.getInstance().setDigg(groupId);
    }

    public static void removeLike(long groupId) {
        SdkMonitor.getInstance().unsetDigg(groupId);
    }

    public static boolean isLiked(long groupId) {
        return SdkMonitor.getInstance().hasDigg(groupId);
    }

    public static void markLikeReported(long groupId) {
        SdkMonitor.getInstance().setLiked(groupId);
    }

    public static void markUnlikeReported(long groupId) {
        SdkMonitor.getInstance().setDisliked(groupId);
    }

    public static boolean isLikeReported(long groupId) {
        return SdkMonitor.getInstance().isLiked(groupId);
    }

    public static boolean isUnlikeReported(long groupId) {
        return SdkMonitor.getInstance().isDisliked(groupId);
    }
}
