/*
 * Splittable traversal over a WeakMap's bucket table that yields each live key-value pair wrapped
 * in a new ReaderBookInfo. It shares index, fence, nextEntry and expectedModCount, inherited from
 * WeakMapIterator, between its methods. This lets tryAdvance stop partway down a chain and lets
 * forEachRemaining finish from that point. The fence stays negative until first use, when the
 * table length and the map's modCount are captured. trySplit halves the remaining slot range
 * between this object and a new one.
 */
package app.weakmap.spliterator;

import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Spliterator;
import java.util.function.Consumer;

import app.browser.bridge.AppEnv;

/**
 * 键值对 iterator spliterator 分割可迭代
 * 分开键值对  一起操作
 */
public final class EntrySpliterator<K, V> extends WeakMapIterator<K, V>
        implements Spliterator<Map.Entry<K, V>> {

    public EntrySpliterator(WeakMap<K, V> m, int origin, int fence,
                     int expectedSize, int expectedModCount) {
        super(m, origin, fence, expectedSize, expectedModCount);
    }

    @Override
    public Spliterator<Map.Entry<K, V>> trySplit() {//二等分   分割槽位数组
        // Example: index 0 and fence 16 give mid 8. The new spliterator takes slots 0 to 7 and
        // this one keeps 8 to 15. An expectedSize of 10 becomes 5 in both.
        int hi = getFence(), lo = index, mid = (lo + hi) >>> 1;

        return (lo >= mid) ? null :
                new EntrySpliterator<>(map, lo, index = mid, expectedSize >>>= 1,
                        expectedModCount);
    }


    @Override
    public int characteristics() {
        // Only DISTINCT is reported, not SIZED, because entries whose key reads as null are
        // skipped, so expectedSize is only an estimate.
        return Spliterator.DISTINCT;
    }


    @Override
    public void forEachRemaining(Consumer<? super Map.Entry<K, V>> action) { //剩余元素 逐个消费
        if (action == null) {
            if (AppEnv.isDebug) {
                throw new NullPointerException();
            } else {
                new RuntimeException("WeakHashMap forEachRemaining NullPointerException ");;
            }
        }
        int i, hi, mc;
        WeakMap<K, V> m = map;
        WeakEntry<K, V>[] a = m.table;
        hi = fence;
        // Binds lazily like getFence, snapshotting modCount and the table length, but leaves
        // expectedSize unset.
        if (hi < 0) {    //初始化之前 fence < 0
            mc = expectedModCount = m.modCount;//初始化记录操作次数
            hi = fence = a.length;
        } else
            mc = expectedModCount;
        // The table must not be shorter than the fence. Index is moved to hi before the loop, so
        // the spliterator counts as exhausted afterwards even if the action throws.
        if (a.length >= hi && (i = index) >= 0) {
            index = hi;
            // Starts with any chain tail that tryAdvance left in nextEntry, then continues from
            // slot i.
            if (i < hi || nextEntry != null) {
                WeakEntry<K, V> p = nextEntry;
                nextEntry = null;
                do {
                    if (p == null)
                        p = a[i++];
                    else {
                        Object k = p.get();
                        V v = p.value;
                        p = p.next;
                        // Entries whose key reads as null are skipped; a live key passes through
                        // WeakMap.unmaskNull before the cast.
                        if (k != null) {
                            action.accept(new ReaderBookInfo<>((K) WeakMap.unmaskNull(k), v));
                        }
                    }
                } while (p != null || i < hi);
            }
        }
        // The modification check runs once, after the whole pass, against the snapshot taken in
        // mc.
        if (m.modCount != mc) {//预期操作次数与 实际操作次数 不匹配
            if (AppEnv.isDebug) {
                throw new ConcurrentModificationException();
            } else {
                new RuntimeException("WeakHashMap forEachRemaining ConcurrentModificationException ");;
            }
        }
    }

    @Override
    public boolean tryAdvance(Consumer<? super Map.Entry<K, V>> action) { //消费下一个元素
        if (action == null) {
            if (AppEnv.isDebug) {
                throw new NullPointerException();
            } else {
                new RuntimeException("WeakHashMap tryAdvance NullPointerException ");;
            }
        }
        WeakEntry<K, V>[] a = map.table;
        int hi;
        if (a.length >= (hi = getFence()) && index >= 0) {
            // Steps over empty slots and dead entries until one live entry is delivered; nextEntry
            // keeps the rest of the chain for the next call.
            while (nextEntry != null || index < hi) {
                if (nextEntry == null)
                    nextEntry = a[index++];
                else {
                    Object k = nextEntry.get();
                    V v = nextEntry.value;
                    nextEntry = nextEntry.next;
                    if (k != null) {
                        action.accept(new ReaderBookInfo<>((K) WeakMap.unmaskNull(k), v));
                        // Checked right after each delivered element, so a change made by the
                        // action itself is seen.
                        if (map.modCount != expectedModCount) {
                            if (AppEnv.isDebug) {
                                throw new ConcurrentModificationException();
                            } else {
                                new RuntimeException("WeakHashMap tryAdvance ConcurrentModificationException ");;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        // Returns false once both the slot range and the current chain are used up, or when the
        // table has shrunk below the fence.
        return false;
    }
}
