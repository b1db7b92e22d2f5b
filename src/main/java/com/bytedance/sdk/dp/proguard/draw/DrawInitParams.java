package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.List;

/**
 * How a draw page opened from another page starts: its scene mode (0 feed, 2 a fixed list, 3 a
 * list to continue), scene, position, ad codes and the items it was given.
 */
public class DrawInitParams {
    public int sceneMode;
    public String scene;
    public int position;
    public String extra;
    public String adCodeId;
    public String nativeAdCodeId;
    public List<FeedItem> feedList;

    public boolean hasFeedList() {
        return feedList != null && !feedList.isEmpty();
    }
}
