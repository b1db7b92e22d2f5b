package app.novel.reader.bookshelf.listeners;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import core.core.novel.reader.event.ReaderRegistryHolder;

import app.bridge.TypedBridgeHandler;

/**
 * Re-applies the current book when the event arrives.
 */
public class BookShelfViewSecondaryListener implements TypedBridgeHandler {

    public final NovelAddToBookShelfView bookShelfView;

    public BookShelfViewSecondaryListener(NovelAddToBookShelfView bookShelfView) {
        this.bookShelfView = bookShelfView;
    }

    @Override
    public void onResult(Object o) {
        // Throws ClassCastException for a non-ReaderRegistryHolder; the payload is ignored.
        ReaderRegistryHolder event = (ReaderRegistryHolder) o;
        // Re-applying the current book refreshes the view's displayed state.
        bookShelfView.setBook(NovelAddToBookShelfView.getBook(bookShelfView));
    }
}
