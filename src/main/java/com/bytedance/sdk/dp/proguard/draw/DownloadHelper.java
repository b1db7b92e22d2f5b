package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.host.PageHost;

/**
 * Keeps the draw page's red-packet host and which page is on screen, for the ad pages.
 */
public class DownloadHelper {
    private final PageHost host;
    private int currentPosition = -1;

    public DownloadHelper(PageHost host) {
        this.host = host;
    }

    public void onPageSelected(int position) {
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public PageHost getHost() {
        return host;
    }
}
