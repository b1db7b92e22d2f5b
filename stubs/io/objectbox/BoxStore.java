// Stands for ObjectBox's BoxStore (io.objectbox:objectbox-java's native library has no arm64 build): rows kept in memory, saved to a file in the store's folder.
package io.objectbox;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;

/**
 * Keeps every entity's rows in memory and rewrites all tables into one Java-serialized file after
 * each outer write transaction that changed something, unlike ObjectBox's native database. Writes
 * run under one reentrant lock, and nested transactions join the outermost one. A rollback
 * restores copies of the touched tables, taken when each table is first written.
 */
public class BoxStore {
    private static final String DATA_FILE = "data.ser";
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ObjectBox-Async");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, PropertyConverter<?, ?>> CONVERTERS = new ConcurrentHashMap<>();

    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final File file;
    private final ReentrantLock txLock = new ReentrantLock();

    /** Entity name to (id to row); a row maps property ids to values (Long, Double, String, byte[]). */
    private HashMap<String, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
    private HashMap<String, Long> lastIds = new HashMap<>();
    private int txDepth;
    /** Tables as they were before the running transaction first changed them, for a rollback. */
    private final HashMap<String, TreeMap<Long, Map<Integer, Object>>> undoTables = new HashMap<>();
    private final HashMap<String, Long> undoLastIds = new HashMap<>();

    @SuppressWarnings("unchecked")
    BoxStore(BoxStoreBuilder builder, File directory) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
        file = directory == null ? null : new File(directory, DATA_FILE);
        if (file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                tables = (HashMap<String, TreeMap<Long, Map<Integer, Object>>>) in.readObject();
                lastIds = (HashMap<String, Long>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read the store " + file, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info));
    }

    public void runInTx(Runnable runnable) {
        callInTxNoException(() -> {
            runnable.run();
            return null;
        });
    }

    public <R> R callInTxNoException(Callable<R> callable) {
        try {
            return callInTx(callable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs callable as one write transaction: if it throws, every change it made is undone. */
    public <R> R callInTx(Callable<R> callable) throws Exception {
        txLock.lock();
        boolean outer = txDepth++ == 0;
        try {
            R result = callable.call();
            if (outer && !undoTables.isEmpty()) {
                // The whole store is written out again on each such commit, not only the changed
                // rows, so a commit costs more as the store grows.
                save();
            }
            return result;
        } catch (Exception | Error e) {
            if (outer) {
                tables.putAll(undoTables);
                lastIds.putAll(undoLastIds);
            }
            throw e;
        } finally {
            if (outer) {
                undoTables.clear();
                undoLastIds.clear();
            }
            txDepth--;
            txLock.unlock();
        }
    }

    /** Runs the transaction on the store's background thread; callback (may be null) gets its outcome. */
    public void runInTxAsync(Runnable runnable, TxCallback<Void> callback) {
        ASYNC.execute(() -> {
            try {
                runInTx(runnable);
                if (callback != null) {
                    callback.txFinished(null, null);
                }
            } catch (Throwable e) {
                if (callback != null) {
                    callback.txFinished(null, e);
                } else {
                    e.printStackTrace();
                }
            }
        });
    }

    private void save() {
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        File tmp = new File(dir, DATA_FILE + ".tmp");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can not create " + dir);
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
                out.writeObject(tables);
                out.writeObject(lastIds);
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("Can not replace " + file);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not write the store " + file, e);
        }
    }

    private TreeMap<Long, Map<Integer, Object>> tableForWrite(String name) {
        if (txDepth == 0 || !txLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("A write needs a transaction (runInTx/callInTx)");
        }
        if (!undoTables.containsKey(name)) {
            TreeMap<Long, Map<Integer, Object>> table = tables.get(name);
            undoTables.put(name, table == null ? new TreeMap<>() : new TreeMap<>(table));
            undoLastIds.put(name, lastIds.getOrDefault(name, 0L));
        }
        return tables.computeIfAbsent(name, n -> new TreeMap<>());
    }

    /** Stores a complete row (in a transaction); id 0 takes the next free id. */
    @Internal
    public long putRow(EntityInfo<?> info, long id, Map<Integer, Object> row) {
        String name = info.getDbName();
        TreeMap<Long, Map<Integer, Object>> table = tableForWrite(name);
        long last = lastIds.getOrDefault(name, 0L);
        if (id == 0) {
            id = last + 1;
        }
        lastIds.put(name, Math.max(last, id));
        table.put(id, row);
        return id;
    }

    @Internal
    public boolean removeRow(EntityInfo<?> info, long id) {
        return tableForWrite(info.getDbName()).remove(id) != null;
    }

    @Internal
    public void removeAllRows(EntityInfo<?> info) {
        tableForWrite(info.getDbName()).clear();
    }

    /** The rows of an entity, by id. */
    @Internal
    public List<Map.Entry<Long, Map<Integer, Object>>> rows(EntityInfo<?> info) {
        // Reads take the same lock as write transactions, so here a read waits for a running
        // write, whereas ObjectBox reads are not blocked by writes.
        txLock.lock();
        try {
            TreeMap<Long, Map<Integer, Object>> table = tables.get(info.getDbName());
            return table == null ? new ArrayList<>() : new ArrayList<>(table.entrySet());
        } finally {
            txLock.unlock();
        }
    }

    /** A new object of the entity class with the row's values. */
    @Internal
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T toEntity(EntityInfo<T> info, long id, Map<Integer, Object> row) {
        // Here objects are filled by Java reflection, with fields found by property name. A class
        // with no no-arg constructor is created through sun.misc.Unsafe, so none of its
        // constructors runs.
        Class<T> entityClass = info.getEntityClass();
        T entity = newInstance(entityClass);
        for (Property<T> property : info.getAllProperties()) {
            Object value = property.isId ? Long.valueOf(id) : row.get(property.id);
            if (property.converterClass != null) {
                PropertyConverter converter = CONVERTERS.computeIfAbsent(property.converterClass,
                        c -> (PropertyConverter<?, ?>) newInstance(c));
                value = converter.convertToEntityProperty(value);
            } else if (value == null) {
                continue;
            }
            Field field = field(entityClass, property.name);
            try {
                field.set(entity, fit(field.getType(), value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return entity;
    }

    /**
     * Rows hold only Long, Double, String and byte[], so int, boolean, char, float and Date fields
     * get the stored number narrowed back here when read.
     */
    private static Object fit(Class<?> type, Object value) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return n.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        } else if (type == char.class || type == Character.class) {
            return (char) n.intValue();
        } else if (type == float.class || type == Float.class) {
            return n.floatValue();
        } else if (type == double.class || type == Double.class) {
            return n.doubleValue();
        } else if (type == Date.class) {
            return new Date(n.longValue());
        }
        return value;
    }

    private static Field field(Class<?> entityClass, String name) {
        Map<String, Field> fields = FIELDS.computeIfAbsent(entityClass, c -> new ConcurrentHashMap<>());
        return fields.computeIfAbsent(name, n -> {
            for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(n);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            throw new IllegalStateException("No field " + n + " in " + entityClass);
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            // no no-arg constructor: an empty object whose fields are then set from the row
            try {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                return (T) unsafeClass.getMethod("allocateInstance", Class.class).invoke(theUnsafe.get(null), cls);
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException("Can not create " + cls, e2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can not create " + cls, e);
        }
    }
}
