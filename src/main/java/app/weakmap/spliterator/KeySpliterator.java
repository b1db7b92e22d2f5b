/*
 * Splittable traversal over a WeakMap's bucket table that yields each live key, unmasked through
 * WeakMap.unmaskNull. Cursor state inherited from WeakMapIterator (index, fence, nextEntry,
 * expectedModCount) is shared by its methods, so forEachRemaining continues from wherever
 * tryAdvance stopped, even mid-chain. The fence stays negative until first use, when the table
 * length and modCount are captured. trySplit halves the remaining slots between this object and a
 * new one.
 */
package app.weakmap.spliterator;

import java.util.ConcurrentModificationException;
import java.util.Spliterator;
import java.util.function.Consumer;

import app.browser.bridge.AppEnv;

/**
 * 键iterator spliterator 分割可迭代
 */
public final class KeySpliterator<K, V> extends WeakMapIterator<K, V>
        implements Spliterator<K> {

    public KeySpliterator(WeakMap<K, V> m, int origin, int fence,
                   int expectedSize, int expectedModCount) {
        super(m, origin, fence, expectedSize, expectedModCount);
    }

    @Override
    public Spliterator<K> trySplit() {//二等分   分割槽位数组
        // Example: index 4 and fence 12 give mid 8. The new spliterator covers slots 4 to 7 and
        // this one keeps 8 to 11. An expectedSize of 6 becomes 3 in both. With one slot left, lo
        // equals mid and null is returned.
        int hi = getFence(), lo = index, mid = (lo + hi) >>> 1;

        return (lo >= mid) ? null :
                new KeySpliterator<>(map, lo, index = mid, expectedSize >>>= 1,
                        expectedModCount);
    }

    @Override
    public int characteristics() {
        // Keys are distinct, but SIZED is not claimed because keys reading as null are skipped.
        return Spliterator.DISTINCT;
    }

    @Override
    public void forEachRemaining(Consumer<? super K> action) { //剩余元素 逐个消费
        if (action == null) {
            if (AppEnv.isDebug) {
                throw new NullPointerException();
            } else {
                new RuntimeException("WeakHashMap forEachRemaining NullPointerException");;
            }
        }

        int i, hi, mc;
        WeakMap<K, V> m = map;
        WeakEntry<K, V>[] a = m.table;
        hi = fence;
        // Binds lazily here as getFence does, but without setting expectedSize.
        if (hi < 0) {    //初始化之前 fence < 0
            mc = expectedModCount = m.modCount;//初始化记录操作次数
            hi = fence = a.length;
        } else
            mc = expectedModCount;
        // Moving index to hi before walking marks this spliterator as fully consumed, even if the
        // action throws midway.
        if (a.length >= hi && (i = index) >= 0) {
            index = hi;
            // Drains any chain tail that tryAdvance left in nextEntry before reading slot i.
            if (i < hi || nextEntry != null) {
                WeakEntry<K, V> p = nextEntry;
                nextEntry = null;
                do {
                    if (p == null)
                        p = a[i++];
                    else {
                        Object k = p.get();
                        p = p.next;
                        // Entries whose key reads as null are passed over silently.
                        if (k != null)
                            action.accept((K) WeakMap.unmaskNull(k));
                    }
                } while (p != null || i < hi);
            }
        }
        // A single modCount comparison after the full pass, against the value saved in mc.
        if (m.modCount != mc) {//预期操作次数与 实际操作次数 不匹配
            if (AppEnv.isDebug) {
                throw new ConcurrentModificationException();
            } else {
                new RuntimeException("WeakHashMap forEachRemaining ConcurrentModificationException");;
            }
        }
    }

    @Override
    public boolean tryAdvance(Consumer<? super K> action) { //消费下一个元素
        if (action == null) {
            if (AppEnv.isDebug) {
                throw new NullPointerException();
            } else {
                new RuntimeException("WeakHashMap tryAdvance NullPointerException");;
            }
        }
        WeakEntry<K, V>[] a = map.table;
        int hi;
        if (a.length >= (hi = getFence()) && index >= 0) {
            // Loads a slot, then walks its chain; a null slot or a dead entry just continues the
            // loop until a live key is found.
            while (nextEntry != null || index < hi) {
                if (nextEntry == null)
                    nextEntry = a[index++];
                else {
                    Object k = nextEntry.get();
                    nextEntry = nextEntry.next;
                    if (k != null) {
                        action.accept((K) WeakMap.unmaskNull(k));
                        // Checked after each delivered key, so a change made by the action itself
                        // is noticed.
                        if (map.modCount != expectedModCount) {
                            if (AppEnv.isDebug) {
                                throw new ConcurrentModificationException();
                            } else {
                                new RuntimeException("WeakHashMap tryAdvance ConcurrentModificationException");;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        // Returns false when no slots or chain entries remain, or when the table has shrunk below
        // the fence.
        return false;
    }
}
