/*
 * Writes EventEntity objects through a native store cursor: put hands every field with its
 * property id to one collect call and copies the returned id onto the entity. EventEntity_ hands
 * out the nested Factory, so each transaction gets its own cursor.
 */
package com.elririx.lib.foundation.event_tracking.box;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class EventEntityCursor extends Cursor<EventEntity> {
    private static final EventEntity_.EventEntityIdGetter ID_GETTER = EventEntity_.__ID_GETTER;

    /**
     * Ids come from EventEntity_ so put uses the same ids as the model: adapter 5, name 2, data 3,
     * timestamp 4.
     */
    private static final int __ID_adapter = EventEntity_.adapter.id;
    private static final int __ID_name = EventEntity_.name.id;
    private static final int __ID_data = EventEntity_.data.id;
    private static final int __ID_timestamp = EventEntity_.timestamp.id;

    public EventEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EventEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EventEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return assigned entity ID
     */
    @Override
    public final long put(EventEntity entity) {
        String adapter = entity.getAdapter();
        // A null string gets property id 0, which leaves its slot unused so nothing is written for
        // it.
        int __id5 = adapter != null ? __ID_adapter : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String data = entity.getData();
        int __id3 = data != null ? __ID_data : 0;

        // Only the three string slots and the first long slot are filled; every other slot is
        // passed id 0.
        long id = collect313311(cursor, entity.getId(), 3, __id5, adapter, __id2, name, __id3, data, 0, null,
                __ID_timestamp, entity.getTimestamp(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means the caller's object carries the id the store returned.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<EventEntity> {
        @Override
        public Cursor<EventEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EventEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
