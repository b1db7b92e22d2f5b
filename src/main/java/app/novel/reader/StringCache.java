/*
 * Process-wide cache from URL to content text, backed by an LruStringMap that holds at most 100
 * entries. Both accessors lock on the class because a get on an access-ordered map also reorders
 * it.
 */
package app.novel.reader;

public abstract class StringCache {
    public static volatile LruStringMap<String, String> cache = new LruStringMap<String, String>();

    public static synchronized String getCached(String url) {
        return cache.get(url);
    }

    public static synchronized String putCached(String url, String content) {
        return cache.put(url, content);
    }
}
