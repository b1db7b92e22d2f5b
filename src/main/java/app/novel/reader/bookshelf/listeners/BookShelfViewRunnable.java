/*
 * Runs on the Handler after the click delay. When the book was not already added, it sets the
 * view's book again to redraw it and then shows the added-to-shelf notice.
 */
package app.novel.reader.bookshelf.listeners;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import novel.shelf.guide.ShelfAddGuide;

public class BookShelfViewRunnable implements Runnable {

    public final BookShelfViewClickListener owner;
    public final boolean skipUpdate;

    public BookShelfViewRunnable(BookShelfViewClickListener owner, boolean skipUpdate) {
        this.owner = owner;
        this.skipUpdate = skipUpdate;
    }

    @Override
    public void run() {
        // skipUpdate holds the pre-click added flag from the click listener.
        if (!skipUpdate) {
            NovelAddToBookShelfView bookShelfView = owner.bookShelfView;
            bookShelfView.setBook(NovelAddToBookShelfView.getBook(bookShelfView));
            // show shelf visual feedback
            ShelfAddGuide.showAddedToShelfNotice(true, "novel", null, null, null, null);
        }
    }
}
