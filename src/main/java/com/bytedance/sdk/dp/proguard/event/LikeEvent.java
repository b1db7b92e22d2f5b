/*
 * Carries one item's like state and count by group id, built with chained setters; any field left
 * unset reads as 0 or false.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;

/**
 * An item's like state or count changed.
 */
public class LikeEvent extends BusEvent {
    private long groupId;
    private boolean liked;
    private int likeCount;

    public LikeEvent setGroupId(long groupId) { this.groupId = groupId; return this; }
    public LikeEvent setLiked(boolean liked) { this.liked = liked; return this; }
    public LikeEvent setLikeCount(int likeCount) { this.likeCount = likeCount; return this; }
    public long getGroupId() { return groupId; }
    public boolean isLiked() { return liked; }
    public int getLikeCount() { return likeCount; }
}
