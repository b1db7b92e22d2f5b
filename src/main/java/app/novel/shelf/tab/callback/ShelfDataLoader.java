/*
 * Runs only when BookShelfManager reports that a refresh is needed. It sorts the shelf books for
 * the tab's context and posts them to the main thread as a ShelfLoadTask. Otherwise it posts
 * nothing and the shelf keeps its current items.
 */
package app.novel.shelf.tab.callback;

import app.novel.detail.ShelfBook;
import app.novel.freeread.BookShelfManager;
import novel.shelf.guide.NovelHelper;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.List;

public class ShelfDataLoader implements Runnable {

    public final NovelBookShelfTab shelfTab;

    public ShelfDataLoader(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    public void run() {
        if (!BookShelfManager.getInstance().needRefresh()) return;
        List<ShelfBook> sortedItems = BookShelfManager.getInstance().sortTopWithDatas(NovelBookShelfTab.getTabContext(shelfTab));
        NovelHelper.postToMainThread(new ShelfLoadTask(this, sortedItems));
    }

}
