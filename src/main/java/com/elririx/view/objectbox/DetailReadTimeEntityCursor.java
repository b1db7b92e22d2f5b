/*
 * ObjectBox cursor that writes DetailReadTimeEntity rows. put packs the entity's date, timestamp
 * and runningTime into one collect call, tagged with the property IDs taken from
 * DetailReadTimeEntity_. It then writes the ID the store returns back onto the entity.
 * DetailReadTimeEntity_ hands the nested Factory to the store to build this cursor for a
 * transaction.
 */
package com.elririx.view.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class DetailReadTimeEntityCursor extends Cursor<DetailReadTimeEntity> {
    private static final DetailReadTimeEntity_.DetailReadTimeEntityIdGetter ID_GETTER = DetailReadTimeEntity_.__ID_GETTER;


    private final static int __ID_date = DetailReadTimeEntity_.date.id;
    private final static int __ID_timestamp = DetailReadTimeEntity_.timestamp.id;
    private final static int __ID_runningTime = DetailReadTimeEntity_.runningTime.id;


    public DetailReadTimeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DetailReadTimeEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DetailReadTimeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID assigned by the store, which is also set on the entity.
     */
    @Override
    public final long put(DetailReadTimeEntity entity) {
        String date = entity.getDate();
        // A property ID of 0 leaves a slot unused, so a null date is skipped instead of being
        // written.
        int __id1 = date != null ? __ID_date : 0;


        // Values are passed as (property ID, value) pairs. The unused string slots and the
        // trailing numeric slots get ID 0, so they are ignored.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, date, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_runningTime, entity.getRunningTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Storing the assigned ID on the entity means a later put of the same object updates that
        // row instead of adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<DetailReadTimeEntity> {
        @Override
        public Cursor<DetailReadTimeEntity> createCursor(Transaction tx, long cursor,  BoxStore boxStore) {
            return new DetailReadTimeEntityCursor(tx, cursor, boxStore);
        }
    }
}
