/*
 * Schema metadata for AppEntity: its name, its numeric id, the three property handles used in
 * queries, and the id getter and cursor factory that AppEntityCursor uses. The store reads it
 * through the EntityInfo methods, which return these static fields.
 */
package com.elririx.webbrowser.box;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppEntity_ implements EntityInfo<AppEntity> {

    public static final String __DB_NAME = "AppEntity";

    /**
     * getEntityId returns the same 4 as a literal, so the two values must change together.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "AppEntity";

    public static final Class<AppEntity> __ENTITY_CLASS = AppEntity.class;

    public static final CursorFactory<AppEntity> __CURSOR_FACTORY = new AppEntityCursor.Factory();

    @Internal
    static final AppEntityIdGetter __ID_GETTER = new AppEntityIdGetter();

    /**
     * Static fields initialize in order, so this instance is created after the factory and id
     * getter but before the properties that take it as their owner.
     */
    public final static AppEntity_ __INSTANCE = new AppEntity_();

    /**
     * The arguments are owner, ordinal, property id, type and name, and the id property is flagged
     * true. AppEntityCursor reads the startTime and timestamp ids from these handles.
     */
    public final static Property<AppEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<AppEntity> startTime = new Property<>(__INSTANCE, 1, 2, long.class, "startTime");
    public final static Property<AppEntity> timestamp = new Property<>(__INSTANCE, 2, 3, long.class, "timestamp");

    /**
     * The array order matches the ordinals 0 to 2 given to the properties above.
     */
    public final static Property<AppEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            startTime,
            timestamp
    };
    public final static Property<AppEntity> __ID_PROPERTY = id;

    @Internal
    static final class AppEntityIdGetter implements IdGetter<AppEntity> {
        @Override
        public long getId(AppEntity object) {
            return object.getId();
        }
    }

    @Override
    public Class<AppEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "AppEntity";
    }

    @Override
    public String getDbName() {
        return "AppEntity";
    }

    @Override
    public Property<AppEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 4;
    }
}
