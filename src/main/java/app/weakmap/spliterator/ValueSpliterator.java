/*
 * Splittable traversal over a WeakMap's bucket table that yields the value of each entry whose key
 * is still live. Its methods share the cursor fields from WeakMapIterator, so traversal started
 * with tryAdvance can be finished by forEachRemaining at the exact chain position. The fence is
 * bound lazily to the table length on first use, together with a modCount snapshot. trySplit hands
 * the lower half of the remaining slots to a new spliterator.
 */
package app.weakmap.spliterator;

import java.util.ConcurrentModificationException;
import java.util.Spliterator;
import java.util.function.Consumer;

import app.browser.bridge.AppEnv;

/**
 * 值iterator spliterator 分割可迭代
 */
public final class ValueSpliterator<K, V> extends WeakMapIterator<K, V>
        implements Spliterator<V> {

    public ValueSpliterator(WeakMap<K, V> m, int origin, int fence,
                     int expectedSize, int expectedModCount) {
        super(m, origin, fence, expectedSize, expectedModCount);
    }

    @Override
    public Spliterator<V> trySplit() {//二等分   分割槽位数组
        // Example: index 8 and fence 16 give mid 12. The new spliterator takes slots 8 to 11 and
        // this one keeps 12 to 15. expectedSize is halved for both, so 9 becomes 4.
        int hi = getFence(), lo = index, mid = (lo + hi) >>> 1;
        return (lo >= mid) ? null :
                new ValueSpliterator<>(map, lo, index = mid, expectedSize >>>= 1,
                        expectedModCount);
    }

    @Override
    public int characteristics() {
        // No characteristics: values may repeat, so DISTINCT cannot be claimed, and skipped
        // entries rule out SIZED.
        return 0;
    }

    @Override
    public void forEachRemaining(Consumer<? super V> action) { //剩余元素 逐个消费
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
        // Same lazy binding as getFence, except expectedSize is not refreshed.
        if (hi < 0) {       //初始化之前 fence < 0
            mc = expectedModCount = m.modCount;//初始化记录操作次数
            hi = fence = a.length;
        } else
            mc = expectedModCount;
        // Requires the table to be at least as long as the fence; index jumps to hi up front, so
        // nothing remains after this call.
        if (a.length >= hi && (i = index) >= 0) {
            index = hi;
            // Resumes from a chain tail left in nextEntry by tryAdvance, then scans slots from i.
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
                        // A value is delivered only if its entry's key still reads as non-null,
                        // even though the key itself is not passed on.
                        if (k != null) {
                            action.accept(v);
                        }
                    }
                } while (p != null || i < hi);
            }
        }
        // Compares the map's modCount with the snapshot once, after every remaining element has
        // been consumed.
        if (m.modCount != mc) {//预期操作次数与 实际操作次数 不匹配
            if (AppEnv.isDebug) {
                throw new ConcurrentModificationException();
            } else {
                new RuntimeException("WeakHashMap forEachRemaining ConcurrentModificationException ");;
            }
        }
    }

    @Override
    public boolean tryAdvance(Consumer<? super V> action) { //消费下一个元素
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
            // Keeps stepping through slots and chains until one live value is delivered; the rest
            // of the chain stays in nextEntry.
            while (nextEntry != null || index < hi) {
                if (nextEntry == null)
                    nextEntry = a[index++];
                else {
                    Object k = nextEntry.get();
                    V v = nextEntry.value;
                    nextEntry = nextEntry.next;
                    if (k != null) {
                        action.accept(v);//迭代器 当前可用元素节点
                        // Checked after each delivered value, so a change made by the action
                        // itself is seen.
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
        // Returns false once slots and chain are exhausted, or if the table is now shorter than
        // the fence.
        return false;
    }
}
