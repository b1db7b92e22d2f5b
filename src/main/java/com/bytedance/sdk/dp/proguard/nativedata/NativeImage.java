/*
 * Mutable holder for one cover image's url, uri, width and height, exposed through the
 * IDPNativeData.Image getters. NewsNativeData fills one of these from each FeedImage, and since
 * the class is package-private, only this package can create and set it.
 */
package com.bytedance.sdk.dp.proguard.nativedata;

import com.bytedance.sdk.dp.IDPNativeData;

class NativeImage implements IDPNativeData.Image {

    private String url;
    private String uri;
    private int width;
    private int height;

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
