// Stands for ObjectBox's Cursor (io.objectbox:objectbox-java's native library has no arm64 build): collects a put's values into a row of the store.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Gathers a put's values into a map keyed by property id, in place of ObjectBox's native cursor.
 * When the complete flag is set, it hands that row to the store.
 */
public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    /** Open cursors by handle: the generated collect calls name their cursor by it. */
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private HashMap<Integer, Object> pending = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    public abstract long getId(T entity);

    /** Writes the entity; returns its id (a new one if it had 0). */
    public abstract long put(T entity);

    @Override
    public void close() {
        OPEN.remove(cursor);
    }

    private static Cursor<?> of(long handle) {
        Cursor<?> c = OPEN.get(handle);
        if (c == null) {
            throw new IllegalStateException("Cursor " + handle + " is closed");
        }
        return c;
    }

    /** A property id of 0 marks an unused slot (or a null value): nothing is stored for it. */
    private Cursor<?> value(int propertyId, Object value) {
        if (propertyId != 0) {
            pending.put(propertyId, value);
        }
        return this;
    }

    private long end(int flags, long keyIfComplete) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        HashMap<Integer, Object> row = pending;
        pending = new HashMap<>();
        return boxStoreForEntities.putRow(entityInfo, keyIfComplete, row);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        // Int and float values are widened to long and double before they are kept; BoxStore
        // narrows them back by field type on read.
        return of(cursor).value(idStr1, valueStr1).value(idStr2, valueStr2).value(idStr3, valueStr3)
                .value(idBA1, valueBA1)
                .value(idLong1, valueLong1).value(idLong2, valueLong2).value(idLong3, valueLong3)
                .value(idInt1, (long) valueInt1).value(idInt2, (long) valueInt2).value(idInt3, (long) valueInt3)
                .value(idFloat1, (double) valueFloat1).value(idDouble1, valueDouble1)
                .end(flags, keyIfComplete);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return of(cursor).value(idStr1, valueStr1).value(idStr2, valueStr2).value(idStr3, valueStr3)
                .value(idStr4, valueStr4)
                .end(flags, keyIfComplete);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return of(cursor).value(idLong1, valueLong1).value(idLong2, valueLong2).value(idLong3, valueLong3)
                .value(idLong4, valueLong4)
                .end(flags, keyIfComplete);
    }
}
