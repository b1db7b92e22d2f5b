/*
 * Captures the HashMap<Long, ShelfCacheItem> type so Gson can read the shelf cache map.
 */
package novel.sdk.core.business.shelf.cache;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class ShelfCacheMapType extends TypeToken<HashMap<Long, ShelfCacheItem>> {
    public ShelfCacheMapType(ShelfCacheManager manager) {
    }
}
