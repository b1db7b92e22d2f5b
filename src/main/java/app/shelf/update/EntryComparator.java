/*
 * Sorts update entries by timestamp, newest first.
 */
package app.shelf.update;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        UpdateEntry o1 = (UpdateEntry) lhs;
        UpdateEntry o2 = (UpdateEntry) rhs;
        long t1 = UpdateEntry.getTimestamp(o1);
        long t2 = UpdateEntry.getTimestamp(o2);
        // Compares instead of subtracting, so large longs cannot overflow; 200 against 100 gives
        // -1, which puts 200 first.
        return t1 > t2 ? -1 : (t1 < t2 ? 1 : 0);
    }
}
