/*
 * Comparator that sorts shelf books by edit time, latest first; the owner passed to the
 * constructor is not kept.
 */
package novel.shelf.group;

import java.util.Comparator;

public class ShelfBookTimeComparator implements Comparator {
    public ShelfBookTimeComparator(ShelfGroupOwner owner) {}

    // Orders groups by descending edit time, newest first
    @Override
    public int compare(Object o1, Object o2) {
        ShelfBook b1 = (ShelfBook) o1;
        ShelfBook b2 = (ShelfBook) o2;
        long t1 = b1.editTime;
        long t2 = b2.editTime;
        // Explicit comparisons avoid the overflow that subtracting two longs could cause; equal
        // times give 0.
        if (t1 > t2) return -1;
        if (t1 < t2) return 1;
        return 0;
    }
}
