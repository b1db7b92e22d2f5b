/*
 * Plain holder of one cover image's two address fields and its dimensions. Width and height stay 0
 * until set, so code sizing a view from them must allow for 0.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * A cover image of a feed item.
 */
public class FeedImage {
    private String url;
    private String uri;
    private int width;
    private int height;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
