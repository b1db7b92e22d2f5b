/*
 * Handles taps on the book header above the reader's catalog. It opens the detail page from the
 * book's id and name, then closes the catalog through the header's close listener.
 */
package app.reader.menu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.view.ChapterDetailHeaderView;
import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;

import app.novel.detail.model.RecommendBook;
import app.novel.detail.NovelDetailLauncher;
import app.reader.manager.BookInfo;

/**
 * The book header over the reader's catalog: a tap opens the book's detail page (a local TXT book
 * has none) and closes the catalog.
 */
public class HeaderClickListener implements View.OnClickListener {
    public final ChapterDetailHeaderView headerView;

    public HeaderClickListener(ChapterDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        // When isLocalTxtBook is true, the tap returns early: no detail page opens and the catalog
        // stays open.
        if (ChapterDetailHeaderView.isLocalTxtBook(headerView)) {
            return;
        }
        BookInfo info = ChapterDetailHeaderView.getBookInfoOf(headerView);
        // An empty id also returns early, leaving the catalog open.
        if (TextUtils.isEmpty(info.bookId)) {
            return;
        }
        RecommendBook book = new RecommendBook();
        book.gid = info.bookId;
        book.title = info.name;
        NovelDetailLauncher.getInstance().openDetail(book);
        // If no close listener is set, the detail page still opens but the catalog is not closed.
        ReaderPagerTabBar.OnCloseListener closeListener = ChapterDetailHeaderView.getCloseListener(headerView);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
