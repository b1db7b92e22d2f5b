package app.novel.reader;

public abstract class StringCache {
    public static volatile LruStringMap<String, String> cache = new LruStringMap<String, String>();

    public static synchronized String getCached(String str) {
        return cache.get(str);
    }

    public static synchronized String putCached(String str, String str2) {
        return cache.put(str, str2);
    }
}
