package app.shelf.model;

import app.novel.shelf.view.ad.AdShelfItemPresenter;

/**
 * What a cached shelf ad shows: its texts, image and links, where it sits and how it is tracked.
 */
public class CacheMeta {
    public String adId;
    public int adType;
    public String adKey;
    public String title;
    public String description;
    public String imageUrl;
    public String url;
    public String linkUrl;
    public String source;
    public String extra;
    public String index;
    public int position;
    public String trackTag;
    public boolean tagVisible;
    public boolean tagShown;
    public AdShelfItemPresenter presenter;
}
