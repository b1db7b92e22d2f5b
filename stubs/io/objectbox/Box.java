// Stands for ObjectBox's Box (io.objectbox:objectbox-java's native library has no arm64 build): the stored objects of one entity class.
package io.objectbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.objectbox.query.QueryBuilder;

/**
 * Works on the store's in-memory row tables instead of ObjectBox's native database: reads copy the
 * rows and rebuild objects by reflection, and each put opens a new cursor for that one object.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public BoxStore getStore() {
        return store;
    }

    /** Inserts (id 0: a new id is assigned and set on the object) or replaces the object. */
    public long put(T entity) {
        return store.callInTxNoException(() -> putInTx(entity));
    }

    private long putInTx(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(), Cursor.newHandle(), store);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    /** All objects, by id. */
    public List<T> getAll() {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : store.rows(entityInfo)) {
            result.add(store.toEntity(entityInfo, row.getKey(), row.getValue()));
        }
        return result;
    }

    public long count() {
        return store.rows(entityInfo).size();
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public boolean remove(long id) {
        return store.callInTxNoException(() -> store.removeRow(entityInfo, id));
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) {
                store.removeRow(entityInfo, entityInfo.getIdGetter().getId(entity));
            }
        });
    }

    public void removeAll() {
        store.runInTx(() -> store.removeAllRows(entityInfo));
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, entityInfo);
    }
}
