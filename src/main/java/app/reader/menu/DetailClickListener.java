/*
 * Opens the detail page for the book shown in the reader's more menu, then closes the menu.
 */
package app.reader.menu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import app.novel.detail.model.RecommendBook;
import app.novel.detail.NovelDetailLauncher;
import app.reader.manager.BookInfo;

/**
 * The reader's "more" menu detail button: opens the detail page of the book being read and closes
 * the menu.
 */
public class DetailClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView moreView;

    public DetailClickListener(ReaderMarkMoreView moreView) {
        this.moreView = moreView;
    }

    @Override
    public void onClick(View v) {
        BookInfo info = moreView.getBookInfo();
        // The menu's own bookId takes priority over the book info's id. If both are empty, no page
        // opens but the menu still closes.
        String bookId = !TextUtils.isEmpty(moreView.bookId) ? moreView.bookId : info.bookId;
        if (!TextUtils.isEmpty(bookId)) {
            RecommendBook book = new RecommendBook();
            book.gid = bookId;
            book.title = info.name;
            NovelDetailLauncher.getInstance().openDetail(book);
        }
        moreView.dismiss(true);
    }
}
