/*
 * LinkedHashMap that keeps at most maxSize (100) entries and evicts the least recently accessed
 * one first.
 */
package app.novel.reader;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruStringMap<K, V> extends LinkedHashMap<K, V> {
    public int maxSize;

    public LruStringMap() {
        // Initial capacity is ceil(200 / 1.5) + 1 = 135. The third argument, true, selects access
        // order, so a get moves an entry to the newest end.
        super((int) Math.ceil(200 / 1.5f) + 1, 0.75f, true);
        maxSize = 100;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after every insert: the 101st entry pushes out the eldest, keeping the size at
        // 100.
        return size() > maxSize;
    }
}
