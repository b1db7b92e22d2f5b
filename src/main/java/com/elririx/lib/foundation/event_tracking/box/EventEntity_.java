/*
 * Describes EventEntity to ObjectBox: its name, entity id 1, its five properties with their
 * positions and model ids, how to read an object's id, and which factory makes cursors.
 * MyObjectBox registers __INSTANCE, and EventEntityCursor reads its property ids from the static
 * fields here.
 */
package com.elririx.lib.foundation.event_tracking.box;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EventEntity_ implements EntityInfo<EventEntity> {

    public static final String __DB_NAME = "EventEntity";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "EventEntity";
    public static final Class<EventEntity> __ENTITY_CLASS = EventEntity.class;

    public final static CursorFactory<EventEntity> __CURSOR_FACTORY = new EventEntityCursor.Factory();

    static final EventEntityIdGetter __ID_GETTER = new EventEntityIdGetter();

    /**
     * __INSTANCE must be created before the Property fields below, because Java runs static
     * initializers in textual order and each Property is built with it; placed lower, they would
     * receive null.
     */
    public final static EventEntity_ __INSTANCE = new EventEntity_();

    /**
     * The second argument matches the field's position in __ALL_PROPERTIES and the third the
     * property id used in MyObjectBox, for example adapter is 1 and 5.
     */
    public static final Property<EventEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<EventEntity> adapter = new Property<>(__INSTANCE, 1, 5, String.class, "adapter");

    public static final Property<EventEntity> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");

    public static final Property<EventEntity> data = new Property<>(__INSTANCE, 3, 3, String.class, "data");

    public static final Property<EventEntity> timestamp = new Property<>(__INSTANCE, 4, 4, long.class, "timestamp");

    @SuppressWarnings("unchecked")
    public final static Property<EventEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            adapter,
            name,
            data,
            timestamp
    };

    public final static Property<EventEntity> __ID_PROPERTY = id;

    @Override
    public Class<EventEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 1, equal to __ENTITY_ID and to the entity id in the model.
        return 1;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<EventEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EventEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EventEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EventEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class EventEntityIdGetter implements IdGetter<EventEntity> {
        @Override
        public long getId(EventEntity entity) {
            // Reads the id straight from the entity; the cursor's getId goes through here.
            return entity.getId();
        }
    }
}
