/*
 * Writes BookMarkBox entities to an ObjectBox store. put hands the title and URL strings to the
 * native collect call, which returns the stored id, and that id is written back into the entity.
 * The nested factory lets the store create a cursor for a transaction, while BookMarkBox_ supplies
 * the property ids and the id getter.
 */
package com.elririx.webbrowser.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "BookMarkBox".
 */
public final class BookMarkBoxCursor extends Cursor<BookMarkBox> {
    private final static BookMarkBox_.BookMarkBoxIdGetter ID_GETTER = BookMarkBox_.__ID_GETTER;

    /**
     * Property ids are read once from BookMarkBox_ and are what collect313311 uses to place each
     * value.
     */
    private final static int __ID_bookMarkTitle = BookMarkBox_.bookMarkTitle.id;
    private final static int __ID_bookMarkUrl = BookMarkBox_.bookMarkUrl.id;

    public BookMarkBoxCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BookMarkBox_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BookMarkBox entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BookMarkBox entity) {
        String bookMarkUrl = entity.getBookMarkUrl();
        // A null URL is passed with property id 0, which marks that slot as unused, so no value is
        // written for it.
        int __id2 = bookMarkUrl != null ? __ID_bookMarkUrl : 0;

        String bookMarkTitle = entity.getBookMarkTitle();
        int __id1 = bookMarkTitle != null ? __ID_bookMarkTitle : 0;

        // Only two of the four string slots are filled, and every numeric slot is 0 with value 0.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, bookMarkTitle, __id2, bookMarkUrl, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writes back the id the store assigned, so a later put of the same object updates that
        // record instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<BookMarkBox> {
        @Override
        public Cursor<BookMarkBox> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Called by the store with an open transaction and native cursor handle to build this
            // cursor.
            return new BookMarkBoxCursor(tx, cursor, boxStore);
        }
    }
}
