/*
 * Both arguments must be OnlineBookInfo instances or the casts throw ClassCastException, and equal
 * keys compare as 0, so Collections.sort keeps their input order.
 */
package app.bookshelf.history;

import java.util.Comparator;

import ad.data.bean.OnlineBookInfo;
import app.model.BaseBookInfo;

/**
 * Orders books by their latest read or operate time, newest first.
 */
public final class BookTimeComparator implements Comparator {

    public int compare(Object lhs, Object rhs) {
        BaseBookInfo b1 = (OnlineBookInfo) lhs;
        BaseBookInfo b2 = (OnlineBookInfo) rhs;

        // Example: readTime 100 and operateTime 300 give key 300, which sorts ahead of a book
        // whose key is 200.
        long t1 = Math.max(b1.readTime, b1.operateTime);
        long t2 = Math.max(b2.readTime, b2.operateTime);

        if (t1 > t2) {
            return -1;
        }
        if (t1 < t2) {
            return 1;
        }
        return 0;
    }
}
