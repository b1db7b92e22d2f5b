/*
 * Describes the BookMarkBox entity to ObjectBox: its name, entity id 1, a long id property and two
 * string properties, the id getter and the cursor factory. Each EntityInfo method returns one of
 * these static values. Queries and BookMarkBoxCursor refer to the Property fields directly.
 */
package com.elririx.webbrowser.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BookMarkBox". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BookMarkBox_ implements EntityInfo<BookMarkBox> {

    public static final String __DB_NAME = "BookMarkBox";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "BookMarkBox";

    public static final Class<BookMarkBox> __ENTITY_CLASS = BookMarkBox.class;

    /**
     * Built during class initialization; the cursor class in turn reads __ID_GETTER and the
     * property ids from here.
     */
    public static final CursorFactory<BookMarkBox> __CURSOR_FACTORY = new BookMarkBoxCursor.Factory();

    @Internal
    static final BookMarkBoxIdGetter __ID_GETTER = new BookMarkBoxIdGetter();

    /**
     * Must be created before the Property fields, because each one takes it as its owner and
     * static initializers run top to bottom.
     */
    public final static BookMarkBox_ __INSTANCE = new BookMarkBox_();

    /**
     * Arguments are the owner, the position in __ALL_PROPERTIES, the property id that put uses,
     * the type and the name; the true flag and the trailing name mark this as the id property and
     * give its database name.
     */
    public final static Property<BookMarkBox> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<BookMarkBox> bookMarkTitle = new Property<>(__INSTANCE, 1, 2, String.class, "bookMarkTitle");
    public final static Property<BookMarkBox> bookMarkUrl = new Property<>(__INSTANCE, 2, 3, String.class, "bookMarkUrl");

    /**
     * The order matches each property's position argument: 0, 1, 2.
     */
    public final static Property<BookMarkBox>[] __ALL_PROPERTIES = new Property[]{
            id,
            bookMarkTitle,
            bookMarkUrl
    };
    public final static Property<BookMarkBox> __ID_PROPERTY = id;

    @Internal
    static final class BookMarkBoxIdGetter implements IdGetter<BookMarkBox> {
        @Override
        public long getId(BookMarkBox object) {
            // Reads the id straight from the entity; after a put this is the id the cursor wrote
            // back.
            return object.getId();
        }
    }

    @Override
    public Class<BookMarkBox> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Same value as __ENTITY_NAME and __DB_NAME.
        return "BookMarkBox";
    }

    @Override
    public String getDbName() {
        return "BookMarkBox";
    }

    @Override
    public Property<BookMarkBox>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BookMarkBox> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BookMarkBox> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BookMarkBox> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Matches __ENTITY_ID.
        return 1;
    }
}
