/*
 * Writes HistoryBox entities to an ObjectBox store. put sends the title and URL strings to the
 * native collect call and writes the returned id back into the entity. The nested factory creates
 * the cursor for a transaction, and HistoryBox_ supplies the property ids and the id getter used
 * here.
 */
package com.elririx.webbrowser.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HistoryBox".
 */
public final class HistoryBoxCursor extends Cursor<HistoryBox> {
    private final static HistoryBox_.HistoryBoxIdGetter ID_GETTER = HistoryBox_.__ID_GETTER;

    /**
     * Property ids are read once and tell collect313311 where each string goes.
     */
    private final static int __ID_historyTitle = HistoryBox_.historyTitle.id;
    private final static int __ID_historyUrl = HistoryBox_.historyUrl.id;

    public HistoryBoxCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistoryBox_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HistoryBox entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(HistoryBox entity) {
        String historyTitle = entity.getHistoryTitle();
        // A null title is sent with property id 0, marking that slot as unused.
        int __id1 = historyTitle != null ? __ID_historyTitle : 0;

        String historyUrl = entity.getHistoryUrl();
        int __id2 = historyUrl != null ? __ID_historyUrl : 0;

        // Only two string slots are filled; every other slot carries id 0 and value 0 or null.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, historyTitle, __id2, historyUrl, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The assigned id goes back into the entity, so a repeat put updates the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<HistoryBox> {
        @Override
        public Cursor<HistoryBox> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Built by the store with an open transaction and native cursor handle.
            return new HistoryBoxCursor(tx, cursor, boxStore);
        }
    }
}
