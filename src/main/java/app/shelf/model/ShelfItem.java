/*
 * Shelf entry that pairs an ad material source with a title, tag and blocked-tag lists, and
 * display options, all public and mutable.
 */
package app.shelf.model;

import java.util.List;

import ad.data.bean.AdMaterialItem;

public class ShelfItem {
    public List<String> blockedTags;
    public ShelfOptions options;
    public AdMaterialItem source;
    public List<String> tags;
    public String title;

    /**
     * Assigns the given lists directly, with no null checks.
     */
    public ShelfItem(AdMaterialItem source, String title, List<String> tags, List<String> blockedTags, ShelfOptions options) {
        super();
        this.title = title;
        this.source = source;
        this.tags = tags;
        this.blockedTags = blockedTags;
        this.options = options;
    }
}
