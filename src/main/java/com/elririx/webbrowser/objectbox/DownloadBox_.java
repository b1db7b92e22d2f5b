/*
 * Describes the DownloadBox entity to ObjectBox: its name, entity id 2 and five properties. These
 * are a long id, two strings, an int status and a double content length. Each EntityInfo method
 * returns one of these static values, and DownloadBoxCursor reads the property ids and the id
 * getter from here to write entities.
 */
package com.elririx.webbrowser.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DownloadBox". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DownloadBox_ implements EntityInfo<DownloadBox> {

    public static final String __DB_NAME = "DownloadBox";

    /**
     * Entity id 2; getEntityId returns the same number.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DownloadBox";

    public static final Class<DownloadBox> __ENTITY_CLASS = DownloadBox.class;

    /**
     * Built during class initialization and handed to the store through getCursorFactory.
     */
    public static final CursorFactory<DownloadBox> __CURSOR_FACTORY = new DownloadBoxCursor.Factory();

    @Internal
    static final DownloadBoxIdGetter __ID_GETTER = new DownloadBoxIdGetter();

    /**
     * Must come before the Property fields, since each one takes it as its owner and static
     * initializers run in order.
     */
    public final static DownloadBox_ __INSTANCE = new DownloadBox_();

    /**
     * Arguments are the owner, the position, the property id that put uses, the type and the name;
     * the true flag and trailing name mark the id property.
     */
    public final static Property<DownloadBox> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DownloadBox> downloadname = new Property<>(__INSTANCE, 1, 2, String.class, "downloadname");
    public final static Property<DownloadBox> downloadurl = new Property<>(__INSTANCE, 2, 3, String.class, "downloadurl");
    /**
     * int property with id 4; DownloadBoxCursor.put always writes it, because an int cannot be
     * null.
     */
    public final static Property<DownloadBox> downloaStatus = new Property<>(__INSTANCE, 3, 4, int.class, "downloaStatus");
    /**
     * double property with id 5, written by put into the last floating-point slot.
     */
    public final static Property<DownloadBox> contentLength = new Property<>(__INSTANCE, 4, 5, double.class, "contentLength");

    /**
     * The order follows the position arguments 0 through 4.
     */
    public final static Property<DownloadBox>[] __ALL_PROPERTIES = new Property[]{
            id,
            downloadname,
            downloadurl,
            downloaStatus,
            contentLength
    };
    public final static Property<DownloadBox> __ID_PROPERTY = id;

    @Internal
    static final class DownloadBoxIdGetter implements IdGetter<DownloadBox> {
        @Override
        public long getId(DownloadBox object) {
            // Reads the id straight from the entity; it holds the stored id once a put has written
            // it back.
            return object.getId();
        }
    }

    @Override
    public Class<DownloadBox> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Same value as __ENTITY_NAME and __DB_NAME.
        return "DownloadBox";
    }

    @Override
    public String getDbName() {
        return "DownloadBox";
    }

    @Override
    public Property<DownloadBox>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadBox> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DownloadBox> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownloadBox> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Matches __ENTITY_ID.
        return 2;
    }
}
