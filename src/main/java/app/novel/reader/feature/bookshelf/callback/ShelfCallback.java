package app.novel.reader.feature.bookshelf.callback;

import app.reader.manager.BookInfo;

/**
 * Told when the reader's add-to-shelf button is tapped; added says whether the book was already
 * on the shelf before the tap.
 */
public interface ShelfCallback {
    void onAddToShelf(boolean added, BookInfo book);
}
