/*
 * Main-thread step that applies the books sorted by ShelfDataLoader to its bookshelf tab. It sets
 * the saved shelf mode, gives the books to the shelf manager's current adapter, refreshes the
 * adapter and hides the list when the adapter holds no items. The cloud sync guide and offline
 * downloads are then updated, and both of those steps run even when the tab has no shelf manager.
 */
package app.novel.shelf.tab.callback;

import android.view.View;

import app.shelf.prefs.PrefsStore;
import novel.shelf.group.NovelShelfItemData;
import ad.bookshelf.hypertext.BookShelfAdRepository;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.List;

/**
 * 数据加载完成后的回调
 */
public class ShelfLoadTask implements Runnable {

    public final ShelfDataLoader host;
    public final List books;

    public void run() {
        // The mode falls back to 2 when the shelf preferences hold no saved key_book_shelf_mode,
        // and it is set before the adapter gets the new items.
        int samplemode = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getInt("key_book_shelf_mode", 2);
        NovelBookShelfTab.setShelfMode(host.shelfTab,samplemode);
        if (NovelBookShelfTab.getShelfManager(host.shelfTab) != null) {
            NovelBookShelfTab.getShelfManager(host.shelfTab).currentAdapter.setItems(books);
            if (NovelBookShelfTab.getShelfManager(host.shelfTab).currentAdapter != null) {
                NovelBookShelfTab.getShelfManager(host.shelfTab).currentAdapter.notifyChanged(true);
            }
            if (NovelBookShelfTab.getRecyclerView(host.shelfTab) != null) {
                List<? extends NovelShelfItemData> datas =null;
                if (NovelBookShelfTab.getShelfManager(host.shelfTab).currentAdapter != null) {
                    datas = NovelBookShelfTab.getShelfManager(host.shelfTab).currentAdapter.getItems();
                }
                // A missing adapter counts the same as an empty one, so zero books hide the list.
                // INVISIBLE keeps the list's layout space, unlike GONE.
                NovelBookShelfTab.getRecyclerView(host.shelfTab).setVisibility(datas == null || datas.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
            BookShelfAdRepository.instance.freeze();
        }
        NovelBookShelfTab.updateCloudSyncGuide(host.shelfTab);
        NovelBookShelfTab.restartOfflineDownloadIfNeeded(host.shelfTab);
    }

    public ShelfLoadTask(ShelfDataLoader host,List list) {
        this.host = host;
        books = list;
    }

}
