package app.novel.reader.bookshelf.listeners;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import ad.source.AdSourceH;

import app.bridge.TypedBridgeHandler;

/**
 * Re-applies the current book when the event arrives.
 */
public class BookShelfViewEventListener implements TypedBridgeHandler {
    public final NovelAddToBookShelfView bookShelfView;

    public BookShelfViewEventListener(NovelAddToBookShelfView bookShelfView) {
        this.bookShelfView = bookShelfView;
    }

    @Override
    public void onResult(Object o) {
        // Throws ClassCastException for a non-AdSourceH; only the arrival matters.
        AdSourceH event = (AdSourceH) o;
        // Re-applying the current book refreshes the view's displayed state.
        bookShelfView.setBook(NovelAddToBookShelfView.getBook(bookShelfView));
    }
}
