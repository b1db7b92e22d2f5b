/*
 * Describes the FavorEntity type to ObjectBox: its name, entity id, property list, id property, id
 * getter and cursor factory. Each Property pairs a position in __ALL_PROPERTIES with a schema
 * property id and a Java type; these must match the schema built in MyObjectBox and the ids read
 * by FavorEntityCursor. The store and queries reach the entity through __INSTANCE and the getters.
 */
package com.elririx.view.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FavorEntity_ implements EntityInfo<FavorEntity> {

    public static final String __DB_NAME = "FavorEntity";

    /**
     * Must equal the entity id given to the ModelBuilder, which is 1 there too.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "FavorEntity";

    public static final Class<FavorEntity> __ENTITY_CLASS = FavorEntity.class;

    /**
     * getCursorFactory returns this shared factory, which creates a FavorEntityCursor for each
     * transaction that asks.
     */
    public static final CursorFactory<FavorEntity> __CURSOR_FACTORY = new FavorEntityCursor.Factory();
    static final FavorEntityIdGetter __ID_GETTER = new FavorEntityIdGetter();

    /**
     * Declared before the Property fields because each one takes __INSTANCE in its constructor,
     * and static fields initialize in textual order.
     */
    public static final FavorEntity_ __INSTANCE = new FavorEntity_();

    /**
     * Arguments are the position, the schema property id, the Java type and the name; the true
     * flag marks this as the id property.
     */
    public static final Property<FavorEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * For title, position 1 and property id 2 differ by one; the same offset holds for every
     * property down to timestamp (14 and 15).
     */
    public static final Property<FavorEntity> title =
            new Property<>(__INSTANCE, 1, 2, String.class, "title");

    public static final Property<FavorEntity> source =
            new Property<>(__INSTANCE, 2, 3, String.class, "source");

    public static final Property<FavorEntity> tag =
            new Property<>(__INSTANCE, 3, 4, String.class, "tag");

    public static final Property<FavorEntity> dataExtra =
            new Property<>(__INSTANCE, 4, 5, String.class, "dataExtra");

    /**
     * The boxed types' TYPE fields are the primitive classes, so this is the same as
     * boolean.class.
     */
    public static final Property<FavorEntity> isHasVideo =
            new Property<>(__INSTANCE, 5, 6, Boolean.TYPE, "isHasVideo");

    public static final Property<FavorEntity> videoDuration =
            new Property<>(__INSTANCE, 6, 7, Long.TYPE, "videoDuration");

    public static final Property<FavorEntity> commentCount =
            new Property<>(__INSTANCE, 7, 8, Long.TYPE, "commentCount");

    public static final Property<FavorEntity> coverMode =
            new Property<>(__INSTANCE, 8, 9, Long.TYPE, "coverMode");

    public static final Property<FavorEntity> cellType =
            new Property<>(__INSTANCE, 9, 10, Integer.TYPE, "cellType");

    public static final Property<FavorEntity> groupId =
            new Property<>(__INSTANCE, 10, 11, Long.TYPE, "groupId");

    public static final Property<FavorEntity> img1 =
            new Property<>(__INSTANCE, 11, 12, String.class, "img1");

    public static final Property<FavorEntity> img2 =
            new Property<>(__INSTANCE, 12, 13, String.class, "img2");

    public static final Property<FavorEntity> img3 =
            new Property<>(__INSTANCE, 13, 14, String.class, "img3");

    public static final Property<FavorEntity> timestamp =
            new Property<>(__INSTANCE, 14, 15, long.class, "timestamp");

    /**
     * The order must follow each property's position argument, from 0 for id through 14 for
     * timestamp.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FavorEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            source,
            tag,
            dataExtra,
            isHasVideo,
            videoDuration,
            commentCount,
            coverMode,
            cellType,
            groupId,
            img1,
            img2,
            img3,
            timestamp
    };

    /**
     * getIdProperty returns the same id field, so queries on the id use it.
     */
    public static final Property<FavorEntity> __ID_PROPERTY = id;

    @Override
    public Class<FavorEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<FavorEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FavorEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FavorEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FavorEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id through the entity's getter; FavorEntityCursor uses it for getId.
     */
    static final class FavorEntityIdGetter implements IdGetter<FavorEntity> {
        @Override
        public long getId(FavorEntity object) {
            return object.getId();
        }
    }
}
