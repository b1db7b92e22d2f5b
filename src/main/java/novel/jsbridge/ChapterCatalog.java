package novel.jsbridge;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelUtility;

/**
 * The page asked for the catalog (openCatalog): opens the detail page's catalog panel for the
 * page's book, loading the catalog when the panel has none for it yet.
 */
public class ChapterCatalog implements Runnable {
    public final NovelJsInterface owner;
    public final DiscoveryNovelDetailActivity activity;
    public final NovelBookInfo book;
    public final boolean timeFree;

    public ChapterCatalog(NovelJsInterface owner, DiscoveryNovelDetailActivity activity, NovelBookInfo book, boolean timeFree) {
        this.owner = owner;
        this.activity = activity;
        this.book = book;
        this.timeFree = timeFree;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.panelShowing) {
            return;
        }
        long gid = NovelUtility.parseLongOrDefault(book.bookId);
        if (gid > 0 && gid != activity.gid) {
            activity.gid = gid;
            activity.catalogLoaded = false;
        }
        activity.panelShowing = true;
        activity.panelView.startAnimation(activity.panelOpenAnimation);
        if (!activity.catalogLoaded) {
            DiscoveryNovelDetailActivity.onRefreshClick(activity);
        }
    }
}
