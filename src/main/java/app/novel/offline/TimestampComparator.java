/*
 * Orders CommonActItem by due time ascending, comparing longs without subtraction so large
 * differences cannot overflow.
 */
package app.novel.offline;

import java.util.Comparator;

public final class TimestampComparator implements Comparator<CommonActItem> {
    @Override
    public int compare(final CommonActItem o1, final CommonActItem o2) {
        long t1 = o1.time;
        long t2 = o2.time;
        return t1 > t2 ? 1 : t1 < t2 ? -1 : 0;
    }
}
