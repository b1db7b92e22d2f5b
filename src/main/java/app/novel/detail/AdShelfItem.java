package app.novel.detail;

import app.shelf.model.CacheRecord;
import novel.shelf.group.NovelShelfItemData;

/**
 * The ad cell of the bookshelf list: the cached ad record it shows.
 */
public class AdShelfItem extends NovelShelfItemData {
    public CacheRecord record;

    public AdShelfItem() {
        type = TYPE_AD;
    }
}
