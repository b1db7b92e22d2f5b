package reader.data.pirated;

import android.util.LruCache;

import app.eventbus.EventBusFactory;
import novel.reader.tailad.ChapterTailAdController;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.DownloadPlaceholder;
import app.novel.detail.NovelLog;

public class ChapterEndAdLruCache extends LruCache<String, ChapterTailAdController> {
    /**
     * With LruCache's default size of 1 per entry, maxSize counts controllers.
     */
    public ChapterEndAdLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, String key, ChapterTailAdController oldValue, ChapterTailAdController newValue) {
        NovelLog.logDebugWithTag("adinside", "ADViewLRUCache entryRemoved key = " + key);
        // LruCache calls this on eviction, removal, replacement and evictAll, so every controller
        // leaving the cache is unregistered.
        EventBusFactory.getInstance().unregister(oldValue);
        super.entryRemoved(evicted, key, oldValue, newValue);
    }
    
    public ChapterTailAdController putAdView(String key, ChapterTailAdController value) {
        NovelLog.logDebugWithTag("adinside", "ADViewLRUCache putItem key = " + key);
        // Each put registers a listener that holds this cache, so an event from any entry clears
        // all entries.
        NovelHelper.registerListener(value, DownloadPlaceholder.class, new ChapterEndAdThemeListener(this, key));
        return put(key, value);
    }
}
