/*
 * Handler attached to each cached ad view. On any DownloadPlaceholder result it evicts every entry
 * of its AdViewLruCache, not just the entry for its own key, which only appears in the log.
 */
package reader.data.pirated;

import app.bridge.TypedBridgeHandler;
import app.novel.reader.DownloadPlaceholder;
import app.novel.detail.NovelLog;

public class AdViewThemeListener implements TypedBridgeHandler<DownloadPlaceholder> {

    public final AdViewLruCache cache;
    public final String key;

    public AdViewThemeListener(AdViewLruCache lruCache, String key) {
        this.cache = lruCache;
        this.key = key;
    }

    @Override
    public void onResult(DownloadPlaceholder event) {
        cache.clearCache();
        NovelLog.logDebugWithTag("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + key);
    }
}
