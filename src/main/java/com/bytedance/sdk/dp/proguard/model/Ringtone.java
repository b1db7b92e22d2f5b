/*
 * Plain holder of a ringtone's title and the two links linkUrl and titleLinkUrl. All three stay
 * null until set.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * The ringtone link of a special short video.
 */
public class Ringtone {
    private String title;
    private String linkUrl;
    private String titleLinkUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getTitleLinkUrl() { return titleLinkUrl; }
    public void setTitleLinkUrl(String titleLinkUrl) { this.titleLinkUrl = titleLinkUrl; }
}
