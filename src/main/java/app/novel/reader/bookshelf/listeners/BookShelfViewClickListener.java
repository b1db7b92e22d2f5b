/*
 * Handles a click on the add-to-shelf view. It passes the pre-click added flag and the book to the
 * view's ShelfCallback. Then, unless AdConfig reports disabled, it posts a BookShelfViewRunnable
 * that refreshes the view and shows the shelf notice.
 */
package app.novel.reader.bookshelf.listeners;

import android.os.Handler;
import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import app.reader.manager.BookInfo;

import app.novel.reader.config.AdConfig;

import app.novel.reader.feature.bookshelf.callback.ShelfCallback;

/**
 * Sets the onClick behaviour on NovelAddToBookShelfView.
 */
public class BookShelfViewClickListener implements View.OnClickListener {

    public final NovelAddToBookShelfView bookShelfView;

    public BookShelfViewClickListener(NovelAddToBookShelfView bookShelfView) {
        this.bookShelfView = bookShelfView;
    }

    @Override
    public void onClick(View v) {
        if (NovelAddToBookShelfView.getListener(bookShelfView) != null) {
            // True when the book is already on the shelf; the runnable then skips its refresh and
            // notice.
            boolean addToShelf = NovelAddToBookShelfView.isBookAdded(bookShelfView,
                    NovelAddToBookShelfView.getBook(bookShelfView));
            ((ShelfCallback) NovelAddToBookShelfView.getListener(bookShelfView))
                    .onAddToShelf(addToShelf, NovelAddToBookShelfView.getBook(bookShelfView));

            // With AdConfig disabled the callback still runs, but no refresh or notice is posted.
            if (!AdConfig.isDisabled()) {
                long delayMillis = 0;
                BookInfo book = NovelAddToBookShelfView.getBook(bookShelfView);
                if (book != null && NovelAddToBookShelfView.getBook(bookShelfView).bookType == 4) {
                    delayMillis = 1000;
                }
                new Handler().postDelayed(new BookShelfViewRunnable(this, addToShelf), delayMillis);
            }
        }
    }
}
