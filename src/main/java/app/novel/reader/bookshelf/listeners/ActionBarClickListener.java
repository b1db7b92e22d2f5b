/*
 * Handles a click on the add-to-shelf action bar by reporting the book's shelf state to the view's
 * ActionBarCallback and then posting an ActionBarAddRunnable. The runnable receives the pre-click
 * added flag as skipUpdate, so the bar is refreshed and the shelf notice shown only when the book
 * was not on the shelf before the click.
 */
package app.novel.reader.bookshelf.listeners;

import android.os.Handler;
import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import app.reader.manager.BookInfo;

import app.novel.reader.feature.bookshelf.callback.ActionBarCallback;

/**
 * Sets the onClick behaviour on NovelAddToBookShelfActionBarView.
 */
public class ActionBarClickListener implements View.OnClickListener {

    public final NovelAddToBookShelfActionBarView actionBarView;

    public ActionBarClickListener(NovelAddToBookShelfActionBarView actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing, not even the delayed refresh.
        if (NovelAddToBookShelfActionBarView.getListener(actionBarView) != null) {
            boolean addToShelf = NovelAddToBookShelfActionBarView.isBookAdded(actionBarView,
                    NovelAddToBookShelfActionBarView.getBook(actionBarView));
            ((ActionBarCallback) NovelAddToBookShelfActionBarView.getListener(actionBarView))
                    .onAddToShelf(addToShelf, NovelAddToBookShelfActionBarView.getBook(actionBarView));

            // books of type 4 wait a second before the refresh
            long delayMillis = 0;
            BookInfo book = NovelAddToBookShelfActionBarView.getBook(actionBarView);
            if (book != null && NovelAddToBookShelfActionBarView.getBook(actionBarView).bookType == 4) {
                delayMillis = 1000;
            }

            // The Handler takes the calling thread's Looper, so the runnable runs on that thread
            // after 0 or 1000 ms.
            new Handler().postDelayed(new ActionBarAddRunnable(this, addToShelf), delayMillis);
        }
    }
}
