/*
 * An ObjectBox cursor for AppEntity. It resolves the property ids from AppEntity_ once, reads
 * entity ids through its id getter, and writes the entity's two long fields in a single collect
 * call. The nested Factory is what AppEntity_ exposes so the store can create a cursor for each
 * transaction.
 */
package com.elririx.webbrowser.box;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "AppEntity".
 */
public final class AppEntityCursor extends Cursor<AppEntity> {
    private final static AppEntity_.AppEntityIdGetter ID_GETTER = AppEntity_.__ID_GETTER;

    private final static int __ID_startTime = AppEntity_.startTime.id;
    private final static int __ID_timestamp = AppEntity_.timestamp.id;

    public AppEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AppEntity entity) {
        // An id of 0 lets the store assign a new id. The returned id is written back to the
        // entity, so putting the same object again updates its row instead of adding one.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_startTime, entity.getStartTime(), __ID_timestamp, entity.getTimestamp(),
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<AppEntity> {
        @Override
        public Cursor<AppEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppEntityCursor(tx, cursor, boxStore);
        }
    }
}
