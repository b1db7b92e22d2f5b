/*
 * Describes the HistoryBox entity to the ObjectBox runtime: its database and entity names, entity
 * id 3, its three properties and the factory that makes its cursors. The static Property constants
 * also serve as query terms, and __ALL_PROPERTIES lists them in ordinal order.
 */
package com.elririx.webbrowser.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HistoryBox". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HistoryBox_ implements EntityInfo<HistoryBox> {

    public static final String __DB_NAME = "HistoryBox";

    /**
     * getEntityId returns the literal 3, so the two must be changed together.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "HistoryBox";

    public static final Class<HistoryBox> __ENTITY_CLASS = HistoryBox.class;

    public static final CursorFactory<HistoryBox> __CURSOR_FACTORY = new HistoryBoxCursor.Factory();

    @Internal
    static final HistoryBoxIdGetter __ID_GETTER = new HistoryBoxIdGetter();

    public final static HistoryBox_ __INSTANCE = new HistoryBox_();

    /**
     * The arguments are ordinal 0, property id 1, type, name, the flag marking it as the id
     * property, and the database name; only id sets that flag.
     */
    public final static Property<HistoryBox> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<HistoryBox> historyTitle = new Property<>(__INSTANCE, 1, 2, String.class, "historyTitle");
    public final static Property<HistoryBox> historyUrl = new Property<>(__INSTANCE, 2, 3, String.class, "historyUrl");

    /**
     * Each array position equals the ordinal given to that Property.
     */
    public final static Property<HistoryBox>[] __ALL_PROPERTIES = new Property[]{
            id,
            historyTitle,
            historyUrl
    };
    public final static Property<HistoryBox> __ID_PROPERTY = id;

    @Internal
    static final class HistoryBoxIdGetter implements IdGetter<HistoryBox> {
        @Override
        public long getId(HistoryBox object) {
            return object.getId();
        }
    }

    @Override
    public Class<HistoryBox> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns a literal equal to __ENTITY_NAME, just as getDbName repeats __DB_NAME, so each
        // pair must be kept in step.
        return "HistoryBox";
    }

    @Override
    public String getDbName() {
        return "HistoryBox";
    }

    @Override
    public Property<HistoryBox>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HistoryBox> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HistoryBox> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HistoryBox> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 3;
    }
}
