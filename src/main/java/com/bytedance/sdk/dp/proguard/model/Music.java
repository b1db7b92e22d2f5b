/*
 * Plain holder of a short video's music name and avatar address. FeedItem.hasMusic checks only
 * that an instance is set, not that these fields are filled.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * The music of a short video.
 */
public class Music {
    private String name;
    private String avatarUrl;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}
