// Stands for ObjectBox's QueryBuilder (io.objectbox:objectbox-java's native library has no arm64 build): conditions and order over a box's rows.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Conditions become Java predicates over each row's id and property-value map, and orderings
 * become one chained comparator; build hands a copy of the predicate list and the comparator to
 * Query, whereas ObjectBox itself compiles conditions into a native query.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final EntityInfo<T> entityInfo;
    private final List<Predicate<Map.Entry<Long, Map<Integer, Object>>>> conditions = new ArrayList<>();
    private Comparator<Map.Entry<Long, Map<Integer, Object>>> order;

    public QueryBuilder(Box<T> box, EntityInfo<T> entityInfo) {
        this.box = box;
        this.entityInfo = entityInfo;
    }

    static Object value(Property<?> property, Map.Entry<Long, Map<Integer, Object>> row) {
        return property.isId ? row.getKey() : row.getValue().get(property.id);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(row -> {
            Object v = value(property, row);
            return v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    /** Strings compare case-insensitively. */
    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add(row -> {
            Object v = value(property, row);
            return v instanceof String && ((String) v).equalsIgnoreCase(value);
        });
        return this;
    }

    /** Rows whose value is one of the given ones. */
    public QueryBuilder<T> in(Property<T> property, long[] values) {
        conditions.add(row -> {
            Object v = value(property, row);
            if (!(v instanceof Number)) {
                return false;
            }
            for (long value : values) {
                if (((Number) v).longValue() == value) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return addOrder(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return addOrder(property, true);
    }

    /** Later orders break the ties of earlier ones; rows still tied stay by id. */
    private QueryBuilder<T> addOrder(Property<T> property, boolean descending) {
        Comparator<Map.Entry<Long, Map<Integer, Object>>> next = (a, b) -> compare(value(property, a), value(property, b));
        if (descending) {
            next = next.reversed();
        }
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && b instanceof String) {
            return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || b instanceof Double) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return 0;
    }

    public Query<T> build() {
        return new Query<>(box, entityInfo, new ArrayList<>(conditions), order);
    }
}
