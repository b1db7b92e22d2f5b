package com.bytedance.sdk.dp.proguard.model;

/**
 * The author of a feed item.
 */
public class UserInfo {
    private long userId;
    private String name;
    private String avatarUrl;

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}
