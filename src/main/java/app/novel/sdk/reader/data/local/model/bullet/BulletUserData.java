package app.novel.sdk.reader.data.local.model.bullet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.shelf.model.PageRef;

/**
 * The users' danmu of a chapter, by page (PageRef.getKey()).
 */
public class BulletUserData {
    public final LinkedHashMap<String, List<BulletItem>> pages = new LinkedHashMap<>();

    /** Adds the item to the page's list, at its front when atFront. */
    public void add(PageRef page, BulletItem item, boolean atFront) {
        if (page == null || item == null) {
            return;
        }
        List<BulletItem> items = pages.get(page.getKey());
        if (items == null) {
            items = new ArrayList<>();
            pages.put(page.getKey(), items);
        }
        if (atFront) {
            items.add(0, item);
        } else {
            items.add(item);
        }
    }
}
