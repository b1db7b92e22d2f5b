package app.novel.reader.bookshelf.listeners;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import ad.source.AdSourceH;

import app.bridge.TypedBridgeHandler;

/**
 * Re-applies the current book when the event arrives.
 */
public class ActionBarEventListener implements TypedBridgeHandler {
    public final NovelAddToBookShelfActionBarView actionBarView;

    public ActionBarEventListener(NovelAddToBookShelfActionBarView actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public void onResult(Object o) {
        // The cast throws ClassCastException if anything other than an AdSourceH is
        // delivered; the event itself is unused.
        AdSourceH event = (AdSourceH) o;
        // Setting the view's own current book again forces it to redraw its state.
        actionBarView.setBook(NovelAddToBookShelfActionBarView.getBook(actionBarView));
    }
}
