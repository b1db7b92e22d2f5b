package app.novel.reader.feature.bookshelf.callback;

import app.reader.manager.BookInfo;

/**
 * Told when the add-to-shelf button of the reader's action bar is tapped; added says whether the
 * book was already on the shelf before the tap.
 */
public interface ActionBarCallback {
    void onAddToShelf(boolean added, BookInfo book);
}
