/*
 * Plain holder of one video's id, main play address, dimensions and size. Dimensions are ints and
 * size is a long, all 0 until set. A caller computing an aspect ratio from width and height must
 * guard against dividing by zero.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * Where and how big a video is: its id and play URL.
 */
public class VideoModel {
    private String videoId;
    private String mainUrl;
    private int width;
    private int height;
    private long size;

    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getMainUrl() { return mainUrl; }
    public void setMainUrl(String mainUrl) { this.mainUrl = mainUrl; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
