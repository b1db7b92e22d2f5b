// Stands for ObjectBox's Query (io.objectbox:objectbox-java's native library has no arm64 build).
package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.EntityInfo;

/**
 * Scans every row of the entity, tests it against Java predicates and then sorts the matches,
 * instead of running a native query. Each find, count or remove therefore costs a full pass over
 * the box.
 */
public class Query<T> implements Closeable {
    private final Box<T> box;
    private final EntityInfo<T> entityInfo;
    private final List<Predicate<Map.Entry<Long, Map<Integer, Object>>>> conditions;
    private final Comparator<Map.Entry<Long, Map<Integer, Object>>> order;

    Query(Box<T> box, EntityInfo<T> entityInfo, List<Predicate<Map.Entry<Long, Map<Integer, Object>>>> conditions,
          Comparator<Map.Entry<Long, Map<Integer, Object>>> order) {
        this.box = box;
        this.entityInfo = entityInfo;
        this.conditions = conditions;
        this.order = order;
    }

    private List<Map.Entry<Long, Map<Integer, Object>>> matches() {
        List<Map.Entry<Long, Map<Integer, Object>>> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : box.getStore().rows(entityInfo)) {
            boolean match = true;
            for (Predicate<Map.Entry<Long, Map<Integer, Object>>> condition : conditions) {
                if (!condition.test(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                result.add(row);
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** At most limit objects (0: all) after skipping offset. */
    public List<T> find(long offset, long limit) {
        List<Map.Entry<Long, Map<Integer, Object>>> rows = matches();
        List<T> result = new ArrayList<>();
        for (long i = offset; i < rows.size() && (limit == 0 || i < offset + limit); i++) {
            Map.Entry<Long, Map<Integer, Object>> row = rows.get((int) i);
            result.add(box.getStore().toEntity(entityInfo, row.getKey(), row.getValue()));
        }
        return result;
    }

    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        return box.getStore().callInTxNoException(() -> {
            List<Map.Entry<Long, Map<Integer, Object>>> rows = matches();
            for (Map.Entry<Long, Map<Integer, Object>> row : rows) {
                box.getStore().removeRow(entityInfo, row.getKey());
            }
            return (long) rows.size();
        });
    }

    public long count() {
        return matches().size();
    }

    /** The rows stay in the box's store, so a query holds nothing to release. */
    @Override
    public void close() {
    }
}
