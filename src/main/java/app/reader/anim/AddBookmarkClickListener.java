/*
 * Handles a click on a failed-page view for one page index and chapter title. When a launcher
 * bridge and the current reader host both exist, it passes the open book's info and the current
 * page's detail to the launcher. It then records the page as reported and refreshes that page's
 * report button. That recording step runs even when the bridge, host, book or page detail is
 * missing.
 */
package app.reader.anim;

import android.content.Context;
import android.view.View;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.action.BookReaderBridge;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.menu.FailedPageView;
import app.reader.state.ReaderHost;

public class AddBookmarkClickListener implements View.OnClickListener {

    public final PageLoadTask host;
    public final int position;
    public final String title;

    public AddBookmarkClickListener(PageLoadTask host, int position, String title) {
        this.host = host;
        this.position = position;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // Looked up from the host's widget at click time; its context picks the ReaderManager
        // instance below.
        FailedPageView failedPage = ZLAndroidWidget.failedPageViewOf(host.widget);
        int pageIndex = position;
        String chapterName = title;

        Context context = failedPage.context;
        ReaderBridge readerInterface = ReaderManager.getInstance(context).launcher;
        if (readerInterface != null) {
            BookReaderBridge readerBridge = (BookReaderBridge) ReaderHost.instance;
            if (readerBridge != null) {
                BookInfo bookInfo = null;
                Book book = readerBridge.book;
                if (book != null) {
                    bookInfo = book.createBookInfo();
                }
                BookDetail pageInfo = readerBridge.getCurrentPageInfo();

                // The launcher is called only when both values are non-null; a missing book or
                // page detail skips it silently.
                if (bookInfo != null && pageInfo != null) {
                    readerInterface.handleActionWithParams(bookInfo, pageInfo);
                }
            }
        }

        failedPage.reportedSites.add(FailedPageView.buildSiteKey(pageIndex, chapterName));
        failedPage.updateReportButton(pageIndex, chapterName);
    }
}
