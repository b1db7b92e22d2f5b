package app.shelf.model;

import java.util.List;

import ad.data.bean.AdInfo2;

/**
 * Shelf entry pairing a source with title, tags, blocked tags and options, all stored as given.
 */
public class ShelfItem {
    public List<String> blockedTags;
    public ShelfOptions options;
    public AdInfo2 source;
    public List<String> tags;
    public String title;

    public ShelfItem(AdInfo2 source, String title, List<String> tags, List<String> blockedTags, ShelfOptions options) {
        super();
        this.title = title;
        this.source = source;
        this.tags = tags;
        this.blockedTags = blockedTags;
        this.options = options;
    }
}
