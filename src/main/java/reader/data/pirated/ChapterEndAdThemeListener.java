package reader.data.pirated;

import app.bridge.TypedBridgeHandler;
import app.novel.reader.DownloadPlaceholder;
import app.novel.detail.NovelLog;

/**
 * Any DownloadPlaceholder event empties the whole chapter-end cache, not just this key. The key is
 * only logged.
 */
public class ChapterEndAdThemeListener implements TypedBridgeHandler<DownloadPlaceholder> {

    public final ChapterEndAdLruCache cache;
    public final String key;

    public ChapterEndAdThemeListener(ChapterEndAdLruCache lruCache, String key) {
        this.cache = lruCache;
        this.key = key;
    }

    @Override
    public void onResult(DownloadPlaceholder event) {
        cache.evictAll();
        NovelLog.logDebugWithTag("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + key);
    }
}
