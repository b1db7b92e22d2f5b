/*
 * Describes the DetailReadTimeEntity type to ObjectBox. It gives the name and entity ID, the four
 * properties, which property is the ID, how to read an entity's ID and which factory builds
 * cursors. The instance methods only return these static constants. DetailReadTimeEntityCursor
 * reads the property IDs from here to tag the values it writes, so both classes depend on the same
 * numbers.
 */
package com.elririx.view.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DetailReadTimeEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DetailReadTimeEntity_ implements EntityInfo<DetailReadTimeEntity> {

    public static final String __DB_NAME = "DetailReadTimeEntity";

    public static final String __ENTITY_NAME = "DetailReadTimeEntity";

    /**
     * The store matches this type to its schema entry by this number.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<DetailReadTimeEntity> __ENTITY_CLASS = DetailReadTimeEntity.class;

    /**
     * Static fields are initialised top to bottom, so __INSTANCE must be set before the Property
     * fields below, which take it as their first argument. Moving it below them would hand them
     * null.
     */
    public static final CursorFactory<DetailReadTimeEntity> __CURSOR_FACTORY = new DetailReadTimeEntityCursor.Factory();

    @Internal
    static final DetailReadTimeEntityIdGetter __ID_GETTER = new DetailReadTimeEntityIdGetter();

    public final static DetailReadTimeEntity_ __INSTANCE = new DetailReadTimeEntity_();

    /**
     * Arguments are the entity info, ordinal, property ID, type, name, isId flag and database
     * name. For example, date has ordinal 1 and ID 2, and the cursor reads that ID as __ID_date.
     */
    public final static Property<DetailReadTimeEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DetailReadTimeEntity> date = new Property<>(__INSTANCE, 1, 2, String.class, "date");

    public final static Property<DetailReadTimeEntity> timestamp = new Property<>(__INSTANCE, 2, 3, long.class, "timestamp");

    public final static Property<DetailReadTimeEntity> runningTime = new Property<>(__INSTANCE, 3, 4, long.class, "runningTime");

    /**
     * The array order follows the ordinals 0 to 3 given to each property.
     */
    public final static Property<DetailReadTimeEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        date,
        timestamp,
        runningTime
    };

    public final static Property<DetailReadTimeEntity> __ID_PROPERTY = id;

    @Override
    public Class<DetailReadTimeEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<DetailReadTimeEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DetailReadTimeEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DetailReadTimeEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DetailReadTimeEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the entity's own ID field. The cursor's getId goes through this instance via
     * __ID_GETTER.
     */
    @Internal
    static final class DetailReadTimeEntityIdGetter implements IdGetter<DetailReadTimeEntity> {

        @Override
        public long getId(DetailReadTimeEntity object) {
            return object.getId();
        }
    }

}
