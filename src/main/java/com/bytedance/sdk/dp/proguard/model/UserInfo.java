/*
 * Plain holder of an author's id, name and avatar address. The id is a string, unlike FeedItem's
 * numeric groupId, and every field stays null until set.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * The author of a feed item.
 */
public class UserInfo {
    private String userId;
    private String name;
    private String avatarUrl;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}
