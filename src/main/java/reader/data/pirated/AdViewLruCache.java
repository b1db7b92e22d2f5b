/*
 * Keeps a fixed number of ad view processors keyed by string, evicting the least recently used
 * one. Each processor added through putAdView gets a listener that empties the whole cache on a
 * DownloadPlaceholder result. Every entry that leaves the cache is unregistered from the event
 * bus.
 */
package reader.data.pirated;

import android.util.LruCache;

import app.eventbus.EventBusFactory;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.DownloadPlaceholder;
import ad.reader.view.ReaderAdViewProcessor;
import app.novel.detail.NovelLog;

public class AdViewLruCache extends LruCache<String, ReaderAdViewProcessor> {
    public AdViewLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, String key, ReaderAdViewProcessor oldValue, ReaderAdViewProcessor newValue) {
        NovelLog.logDebugWithTag("adinside", "ADViewLRUCache entryRemoved key = " + key);
        // LruCache calls this for evictions, explicit removals and replacements by put, so a
        // replaced processor is unregistered as well.
        EventBusFactory.getInstance().unregister(oldValue);
        super.entryRemoved(evicted, key, oldValue, newValue);
    }
    
    public ReaderAdViewProcessor putAdView(String key, ReaderAdViewProcessor value) {
        NovelLog.logDebugWithTag("adinside", "ADViewLRUCache putItem key = " + key);
        // The listener is registered before put, so it exists even if this put evicts another
        // entry; the key it carries is only used in its log line.
        NovelHelper.registerListener(value, DownloadPlaceholder.class, new AdViewThemeListener(this, key));
        return put(key, value);
    }
    
    public void clearCache() {
        evictAll();
    }
}
