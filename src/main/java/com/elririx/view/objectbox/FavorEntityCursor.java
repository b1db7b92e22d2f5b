/*
 * Writes a FavorEntity into the ObjectBox store through a native cursor handle. put splits the
 * entity's fields across three collect calls that must run in order. The first call opens the
 * write with PUT_FLAG_FIRST, the middle one adds more fields, and the last one closes it with
 * PUT_FLAG_COMPLETE, passes the entity's id, and gets back the stored id. Property ids are read
 * once from FavorEntity_, so the two classes must agree.
 */
package com.elririx.view.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class FavorEntityCursor extends Cursor<FavorEntity> {
    /**
     * getId delegates to the shared getter, which reads entity.getId().
     */
    private static final FavorEntity_.FavorEntityIdGetter ID_GETTER = FavorEntity_.__ID_GETTER;

    /**
     * These are the schema property ids, for example 2 for title and 15 for timestamp, copied from
     * the Property objects when the class loads.
     */
    private final static int __ID_title = FavorEntity_.title.id;
    private final static int __ID_source = FavorEntity_.source.id;
    private final static int __ID_tag = FavorEntity_.tag.id;
    private final static int __ID_dataExtra = FavorEntity_.dataExtra.id;
    private final static int __ID_isHasVideo = FavorEntity_.isHasVideo.id;
    private final static int __ID_videoDuration = FavorEntity_.videoDuration.id;
    private final static int __ID_commentCount = FavorEntity_.commentCount.id;
    private final static int __ID_coverMode = FavorEntity_.coverMode.id;
    private final static int __ID_cellType = FavorEntity_.cellType.id;
    private final static int __ID_groupId = FavorEntity_.groupId.id;
    private final static int __ID_img1 = FavorEntity_.img1.id;
    private final static int __ID_img2 = FavorEntity_.img2.id;
    private final static int __ID_img3 = FavorEntity_.img3.id;
    private final static int __ID_timestamp = FavorEntity_.timestamp.id;

    public FavorEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FavorEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FavorEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FavorEntity entity) {
        String title = entity.getTitle();
        // A null string gets property id 0, so the collect call skips it and the field is not
        // written.
        int __id1 = title != null ? __ID_title : 0;
        String source = entity.getSource();
        int __id2 = source != null ? __ID_source : 0;
        String tag = entity.getTag();
        int __id3 = tag != null ? __ID_tag : 0;
        String dataExtra = entity.getDataExtra();
        int __id4 = dataExtra != null ? __ID_dataExtra : 0;
        // Opens the write with no key yet; the key travels only in the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, title, __id2, source, __id3, tag, __id4, dataExtra);

        String img1 = entity.getImg1();
        int __id12 = img1 != null ? __ID_img1 : 0;
        String img2 = entity.getImg2();
        int __id13 = img2 != null ? __ID_img2 : 0;
        String img3 = entity.getImg3();
        int __id14 = img3 != null ? __ID_img3 : 0;
        // Slots with property id 0, including the null byte-array pair and the trailing zeros,
        // have no matching property and are ignored. The boolean is stored as 1 or 0.
        collect313311(cursor, 0, 0,
                __id12, img1, __id13, img2, __id14, img3, 0, null,
                __ID_videoDuration, entity.getVideoDuration(), __ID_commentCount, entity.getCommentCount(),
                __ID_coverMode, entity.getCoverMode(), __ID_cellType, entity.getCellType(),
                __ID_isHasVideo, entity.isHasVideo() ? 1 : 0,
                0, 0, 0, 0, 0, 0);

        long __timestamp = entity.getTimestamp();
        // The entity's current id is the key; the store returns the id it used, which may differ
        // when the object is new.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_groupId, entity.getGroupId(), __ID_timestamp, __timestamp, 0, 0, 0, 0);
        // Writing the id back makes a later put of the same object update that row instead of
        // adding another.
        entity.setId(__id);
        return __id;
    }
    /**
     * Lets the store build this cursor type for FavorEntity when a transaction needs one.
     */
    static final class Factory implements CursorFactory<FavorEntity> {
        @Override
        public Cursor<FavorEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FavorEntityCursor(tx, cursor, boxStore);
        }
    }
}
