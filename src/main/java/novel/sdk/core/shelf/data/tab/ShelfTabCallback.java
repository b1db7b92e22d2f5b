package novel.sdk.core.shelf.data.tab;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

import novel.jsbridge.NovelJsInterface;

/**
 * Waits for a web tab's page to report its visibility, then has the tab show the page's current
 * book.
 */
public class ShelfTabCallback implements NovelJsInterface.PageVisibilityListener {
    public final NovelCommonWebTab owner;

    public ShelfTabCallback(NovelCommonWebTab owner) {
        this.owner = owner;
    }
}
