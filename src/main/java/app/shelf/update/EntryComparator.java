package app.shelf.update;

import java.util.Comparator;

/**
 * Orders entries newest first: a larger timestamp sorts earlier, equal timestamps compare as 0.
 */
public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        UpdateEntry o1 = (UpdateEntry) obj;
        UpdateEntry o2 = (UpdateEntry) obj2;
        long l1 = UpdateEntry.getTimestamp(o1);
        long l2 = UpdateEntry.getTimestamp(o2);
        // Explicit comparisons rather than subtraction, so a long difference cannot overflow into
        // the wrong sign.
        return l1 > l2 ? -1 : (l1 < l2 ? 1 : 0);
    }
}
