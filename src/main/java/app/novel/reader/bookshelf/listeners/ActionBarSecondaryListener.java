/*
 * Reacts to a bridge event carrying a ReaderRegistryHolder by setting the action bar's current
 * book on it again, so the bar redraws its shelf state.
 */
package app.novel.reader.bookshelf.listeners;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import core.core.novel.reader.event.ReaderRegistryHolder;

import app.bridge.TypedBridgeHandler;

/**
 * Re-applies the current book when the event arrives.
 */
public class ActionBarSecondaryListener implements TypedBridgeHandler {

    public final NovelAddToBookShelfActionBarView actionBarView;

    public ActionBarSecondaryListener(NovelAddToBookShelfActionBarView actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public void onResult(Object o) {
        // Any other payload type throws ClassCastException here.
        ReaderRegistryHolder event = (ReaderRegistryHolder) o;
        actionBarView.setBook(NovelAddToBookShelfActionBarView.getBook(actionBarView));
    }
}
