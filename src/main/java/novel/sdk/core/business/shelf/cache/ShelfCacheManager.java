/*
 * Stores shelf books as one JSON map keyed by groupId in the "NOVEL_SP_SHELF_CACHE" preferences,
 * under the key NovelHelper.getShelfCacheKey() returns. addItem and addItems stamp items with the
 * current time and pass them to mergeAndSave. mergeAndSave reads the stored map through readMap,
 * keeps the newer copy of each book and writes back with writeRaw. getShelfItems merges the map
 * under the current key with the one under the fixed no-login key. Only addItem and addItems are
 * synchronized on the manager.
 */
package novel.sdk.core.business.shelf.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.BaseBookInfo;
import novel.shelf.guide.NovelHelper;
import com.google.gson.Gson;
import app.shelf.prefs.PrefsStore;

/**
 * 书架内容缓存工具
 * bookId一样，以修改时间savedTime最近的为准, 未登录和登录缓存是同一个书架
 * */
public class ShelfCacheManager {
    /**
     * Created on first use by getCodec.
     */
    public Gson codec;

    public final boolean isListEmpty(List list){
        return list==null || list.isEmpty();
    }

    public final boolean isMapEmpty(Map map){
        return null==map || map.size()<=0;
    }

    public final Gson getCodec(){
        if(null==codec){
            codec = new Gson();
        }
        return codec;
    }

    /**
     * Writes under the shelf cache key the reads use; null is stored as an empty string, which
     * readMap treats as no cache.
     */
    public final void writeRaw(String value){
        String key = NovelHelper.getShelfCacheKey();
        if(value==null){
            value = "";
        }
        PrefsStore.getInstance("NOVEL_SP_SHELF_CACHE").prefs.edit().putString(key,value).apply();
    }

    /**
     * Returns null when the key is missing, holds an empty string, or fails to parse; parse errors
     * are only printed.
     */
    public final Map<Long, ShelfCacheItem> readMap(String cacheKey){
        String value = PrefsStore.getInstance("NOVEL_SP_SHELF_CACHE").prefs.getString(cacheKey,"");
        if(TextUtils.isEmpty(value))return null;
        Gson codec = getCodec();
        Map<Long, ShelfCacheItem> reads = null;
        try {
            // ShelfCacheMapType carries the HashMap<Long, ShelfCacheItem> generic type, so Gson
            // builds ShelfCacheItem values with Long keys.
            reads = (Map<Long, ShelfCacheItem>)codec.fromJson(value,new ShelfCacheMapType(ShelfCacheManager.this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reads;
    }

    public final ShelfCacheItem toCacheItem(BaseBookInfo item){
        ShelfCacheItem cacheItem = new ShelfCacheItem(item);
        cacheItem.savedTime = System.currentTimeMillis();
        return cacheItem;
    }

    /**
     * Null map gives null; null values are skipped, and order follows the map's key iteration.
     */
    public final List<BaseBookInfo> toList(Map<Long, ShelfCacheItem> maps){
        if(maps!=null){
            List<BaseBookInfo> items = new ArrayList<>();
            for (Long key : maps.keySet()) {
                ShelfCacheItem item = maps.get(key);
                if(item!=null){
                    items.add(item);
                }
            }
            return items;
        }
        return null;
    }

    /**
     * Stores an empty string, which readMap reports as no cache.
     */
    public void clearNoLoginCache(){
        PrefsStore.getInstance("NOVEL_SP_SHELF_CACHE").prefs.edit().putString("key_no_login_shelf_cache_data","").apply();
    }

    /**
     * With nothing stored, every non-null item is put, and a later item with the same groupId
     * overwrites an earlier one. Otherwise an item replaces the stored copy only when strictly
     * newer: stored savedTime 1000 against incoming 1000 keeps the stored one, while incoming 1001
     * replaces it.
     */
    public final void mergeAndSave(List<ShelfCacheItem> args){
        final String cacheKey = NovelHelper.getShelfCacheKey();
        Map<Long, ShelfCacheItem> reads = readMap(cacheKey);
        if(null==reads){
            reads = new HashMap<>();
        }
        if(isMapEmpty(reads)){
            if(args != null) {
                Iterator<ShelfCacheItem> iterator = args.iterator();

                while (iterator.hasNext()) {
                    ShelfCacheItem item = iterator.next();
                    if (item != null) {
                        reads.put(item.groupId, item);
                    }
                }
            }
            // An empty map is written as an empty string, not as "{}".
            String value = isMapEmpty(reads) ? "" : getCodec().toJson(reads);
            writeRaw(value);
        }else{
            for (ShelfCacheItem item : args){
                if(item==null)continue;
                ShelfCacheItem readBackItem = reads.get(item.groupId);
                if (readBackItem != null && readBackItem.savedTime >= item.savedTime) {
                    continue;
                }
                reads.put(item.groupId, item);
            }
            String value = isMapEmpty(reads) ? "" : getCodec().toJson(reads);
            writeRaw(value);
        }
    }

    /**
     * Null is ignored.
     */
    public synchronized void addItem(BaseBookInfo item){
        if(null == item)return;
        List<ShelfCacheItem> args = new ArrayList<>();
        args.add(toCacheItem(item));
        mergeAndSave(args);
    }

    public synchronized void addItems(List<BaseBookInfo> items){
        if(isListEmpty(items)) return;
        List<ShelfCacheItem> args = new ArrayList<>();
        for (BaseBookInfo item: items){
            // Each item is stamped separately, so items in one call can differ by a few
            // milliseconds.
            ShelfCacheItem cacheItem = new ShelfCacheItem(item);
            cacheItem.savedTime = System.currentTimeMillis();
            args.add(cacheItem);
        }
        mergeAndSave(args);
    }

    /**
     * Example: login {1:t5, 2:t3} and no-login {1:t4, 3:t9}. Key 1's login copy is newer (5>4), so
     * it is added and key 1 is dropped from the no-login map. Key 2 exists only in login and is
     * added. The remaining no-login key 3 follows, giving [login 1, login 2, no-login 3]. On a tie
     * or an older login copy, only the no-login copy is returned.
     */
    public List<BaseBookInfo> getShelfItems(){
        Map<Long, ShelfCacheItem> loginReads = readMap(NovelHelper.getShelfCacheKey());
        Map<Long, ShelfCacheItem> noLoginReads = readMap("key_no_login_shelf_cache_data");
        boolean loginEmpty = (loginReads==null) || loginReads.isEmpty();
        boolean noLoginEmpty = (noLoginReads==null) || noLoginReads.isEmpty();
        // Both maps empty gives null, not an empty list.
        if(loginEmpty && noLoginEmpty)return null;
        if(loginEmpty){
            return toList(noLoginReads);
        }
        if(noLoginEmpty){
            return toList(loginReads);
        }
        List<BaseBookInfo> list = new ArrayList<>();
        if(loginReads!=null && noLoginReads!=null) {
            Iterator i = loginReads.keySet().iterator();
            while (i.hasNext()) {
                Long key = (Long) i.next();
                ShelfCacheItem item = noLoginReads.get(key);
                if (item != null) {
                    ShelfCacheItem loginItem = loginReads.get(key);
                    if (loginItem != null && loginItem.savedTime > item.savedTime) {
                        noLoginReads.remove(key);
                        list.add(loginItem);
                    }
                } else {
                    ShelfCacheItem loginItem = loginReads.get(key);
                    if (loginItem != null) {
                        list.add(loginItem);
                    }
                }
            }
        }

        if(noLoginReads!=null) {
            Iterator i = noLoginReads.keySet().iterator();
            while (i.hasNext()) {
                Long key = (Long) i.next();
                ShelfCacheItem item = noLoginReads.get(key);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
