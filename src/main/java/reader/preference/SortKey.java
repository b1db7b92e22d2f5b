/*
 * Comparable key ordered by its string key, then by order, then by index. PreferenceAdapter keeps
 * a sorted list of these to tell view types apart.
 */
package reader.preference;

public class SortKey implements Comparable<SortKey> {
    public int order;
    public int index;
    public String key;

    public SortKey(AdapterRefreshTask refreshTask) {
    }

    @Override
    public int compareTo(SortKey o) {
        SortKey another = (SortKey) o;
        // key must be non-null on this side before comparing.
        int result = key.compareTo(another.key);
        // Ties on key fall through to order, then index; for example, equal keys with order 5 and
        // 3 give 2, a positive result.
        return result == 0 ? ((order == another.order) ?
                ((index == another.index) ? 0 : (index - another.index)) :
                (order - another.order))
                : result;
    }

    public static int setOrder(SortKey sortKey, int order) {
        sortKey.order = order;
        return order;
    }

    public static String setKey(SortKey sortKey, String key) {
        sortKey.key = key;
        return key;
    }

    public static int setIndex(SortKey sortKey, int index) {
        sortKey.index = index;
        return index;
    }
}
