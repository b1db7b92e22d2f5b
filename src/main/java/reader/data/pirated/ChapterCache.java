/*
 * Keeps reader chapters in memory by file id, along with per-file preload timestamps and hijack
 * ids, and is shared through getInstance. Chapters are added by cacheChapter and
 * cacheChapterContent, and keepOnlyChapter trims the map down to one entry.
 * preloadAdjacentChapters follows the cached chapter's prevFileId and nextFileId links and calls
 * preloadChapter for neighbours that are not yet cached. preloadChapter drops repeat requests
 * inside preloadIntervalMs and otherwise asks PiratedJsBridge for "getContent". saveHijackId
 * writes the id into both memory and the stored book's currentChapter2 JSON, and
 * reportPiratedCache sends dataType and cacheData as JSON.
 */
package reader.data.pirated;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.ChapterInfo;
import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import com.google.gson.Gson;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookDetail;
import app.util.text.builder.TextBuilder;
import novel.piratedsite.PiratedJsBridge;
import novel.util.NovelUtils;

public class ChapterCache {
    /**
     * The constructor is public, so other instances can exist besides the one kept here.
     */
    public static volatile ChapterCache instance;
    /**
     * Used by cacheChapterContent as the template for rebuildBookInfo; keepOnlyChapter resets it
     * to null.
     */
    public BookDetail currentChapter;//current cache
    public ConcurrentHashMap<String, BookDetail> chapterCache;//cached chapters by file id
    public ConcurrentHashMap<String, Long> preloadTimes;//preload time
    /**
     * Maps a file id to the latest hijack id saved for it by saveHijackId.
     */
    public ConcurrentHashMap<String, String> hijackIds;
    public String hijackSlog;//last hijack id saved, sent with pirated requests
    /**
     * A preloadChapter call for an id that was preloaded less than this many milliseconds ago is
     * dropped.
     */
    public long preloadIntervalMs = 1000;//preload interval time
    public String currentBookId;
    public String lastBookId;


    public ChapterCache() {
        chapterCache = new ConcurrentHashMap<>();
        preloadTimes = new ConcurrentHashMap<>();
        hijackIds = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked lazy creation. The field is volatile, so other threads see the instance only
     * once it is fully built.
     */
    public static ChapterCache getInstance() {
        if (instance == null) {
            synchronized (ChapterCache.class) {
                if (instance == null) {
                    instance = new ChapterCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty id as well as for a miss; the empty check also keeps a null
     * key away from ConcurrentHashMap.get, which would throw.
     */
    public BookDetail getCachedChapter(String fileId) {
        if (!TextUtils.isEmpty(fileId) && chapterCache != null) {
            return chapterCache.get(fileId);
        }
        return null;
    }


    /**
     * Keeps only the given chapter. For example, the cache {a,b,c} becomes {b} after
     * keepOnlyChapter("b"), while an id that is absent leaves the cache empty; an empty id changes
     * nothing.
     */
    public void keepOnlyChapter(String currentChapterId) {
        if (TextUtils.isEmpty(currentChapterId)) {
            return;
        }
        // Read before the clear so the kept entry survives it.
        BookDetail chapter = chapterCache.get(currentChapterId);
        currentChapter = null;
        if (chapterCache != null) {
            chapterCache.clear();
        }

        if (chapter != null) {
            chapterCache.put(currentChapterId, chapter);
        }
    }

    /**
     * Example: a call at t=5000 ms stores 5000, a second call at 5600 is dropped because 600 <
     * 1000, and a call at 6100 goes through.
     */
    public final void preloadChapter(String fileId) {
        if (TextUtils.isEmpty(fileId)) return;

        // already cached
        if (chapterCache != null && chapterCache.containsKey(fileId)) {
            return;
        }
        // preload chapter limit request
        Long lastPreloadTime = preloadTimes.get(fileId);
        if (lastPreloadTime != null &&
                System.currentTimeMillis() - lastPreloadTime < preloadIntervalMs) {
            return;
        }
        // update preload time
        preloadTimes.put(fileId, System.currentTimeMillis());

        // request preload
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("preloadChapter", true);     // add preload parameter
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // check network
        AppEnv.getAppContext();
        // The timestamp is already stored at this point, so a call made while offline still blocks
        // retries of that id for the interval.
        if (NovelUtils.isConnected()) {
            PiratedJsBridge.getInstance().handleJsAction("getContent", fileId, jsonObject.toString());
        }
    }

    /**
     * If the id is empty, it falls back to the repository's current book file id. If the id is
     * still empty, currentCache is null and nothing is preloaded.
     */
    public void preloadAdjacentChapters(String currentFileId) {
        if (TextUtils.isEmpty(currentFileId)) {
            if (ReaderRepositoryHolder.repository.currentBook != null) {
                currentFileId = ReaderRepositoryHolder.repository.currentBook.currentFileId;
            }
        }

        BookDetail currentCache = getCachedChapter(currentFileId);
        // nothing to preload around a chapter that is not cached
        if (!TextUtils.isEmpty(currentFileId) && currentCache == null) {
            return;
        }
        String previousId = null;
        String next2Id = null;
        if (currentCache != null) {
            // Looks back up to two chapters but forward only one. Example: with chain 3←4←5 and
            // {4,5} cached, current 5's previous 4 is cached, so 4's previous 3 is chosen.
            BookDetail revious = getCachedChapter(currentCache.prevFileId);
            if (revious == null) {
                previousId = currentCache.prevFileId;
            } else {
                BookDetail revious1 = getCachedChapter(revious.prevFileId);
                if (revious1 == null) {
                    previousId = revious.prevFileId;
                }
            }
        }
        if (currentCache != null) {
            BookDetail next = getCachedChapter(currentCache.nextFileId);
            if (next == null) {
                next2Id = currentCache.nextFileId;
            }
        }

        // Empty ids, such as a missing neighbour at either end of the book, are skipped here.
        if (!TextUtils.isEmpty(previousId)) {
            preloadChapter(previousId);
        }
        if (!TextUtils.isEmpty(next2Id)) {
            preloadChapter(next2Id);
        }
    }

    /**
     * Both arguments must be non-null, because ConcurrentHashMap.put rejects nulls. The in-memory
     * fields are set first, so a non-numeric fileId or bad JSON only gets logged and leaves the
     * stored book unchanged.
     */
    public void saveHijackId(String fileId, String hijackId) {
        hijackIds.put(fileId, hijackId);
        hijackSlog = hijackId;
        try {
            OnlineBookInfo onlineBookInfo = NovelBookManager.getInstance().getBook(Long.parseLong(fileId));
            if (onlineBookInfo != null) {
                String fileInfoStr = onlineBookInfo.currentChapter2;
                JSONObject jsonObject = new JSONObject(fileInfoStr);
                jsonObject.put("hijackid", hijackId);
                onlineBookInfo.currentChapter2 = jsonObject.toString();
                NovelBookManager.getInstance().updateBook(onlineBookInfo);
            }
        } catch (Exception e) {
            NovelLog.logException(e);
        }
    }

    /**
     * A null chapter or empty fileId is ignored; an existing entry with the same id is replaced.
     */
    public void cacheChapter(BookDetail currentChapter) {
        if (currentChapter != null && !TextUtils.isEmpty(currentChapter.fileId))
            chapterCache.put(currentChapter.fileId, currentChapter);
    }

    /**
     * chapterInfo must be non-null. It builds only on a cache miss, from currentChapter when set
     * and otherwise with buildBookInfo("1", …). A build failure is logged, and the resulting null
     * is ignored by cacheChapter.
     */
    public void cacheChapterContent(ChapterInfo chapterInfo) {
        BookDetail cachedChapter = getCachedChapter(chapterInfo.getChapterId());
        if (cachedChapter == null) {
            BookDetail bookInfo = null;
            try {
                if (ChapterCache.getInstance().currentChapter != null) {
                    bookInfo = NovelUtility.rebuildBookInfo(ChapterCache.getInstance().currentChapter, chapterInfo);
                } else {
                    bookInfo = NovelUtility.buildBookInfo("1", chapterInfo);
                }
            } catch (Exception e) {
                NovelLog.logInfo("updateChapterToMemoryCache", e.toString());
            }
            cacheChapter(bookInfo);
        }
    }

    /**
     * It returns without sending when dataType is negative or cacheData is null or prints empty.
     * For type 2, a non-ChapterInfo cacheData leaves c null; any other type sends cacheData
     * unchanged.
     */
    public void reportPiratedCache() {
        if (dataType < 0 || this.cacheData == null || TextUtils.isEmpty(this.cacheData.toString())) {
            return;
        }
        Object c = null;
        // type 2 carries a chapter that is sent as a map
        if (dataType == 2) {
            try {
                if (this.cacheData instanceof ChapterInfo) {
                    ChapterInfo c2 = (ChapterInfo) this.cacheData;
                    Map map = new HashMap();
                    map.put("cid", c2.getChapterId());
                    map.put("content", c2.getContent());
                    map.put("title", c2.getTitle());
                    c = map;
                }
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        } else {
            c = this.cacheData;
        }
        Map map2 = new HashMap();
        map2.put("dataType", Integer.valueOf(dataType));
        map2.put("cacheData", c);
        TextBuilder.send("updatePiratedReaderCacheInfo", new Gson().toJson(map2));
    }

    /**
     * These three are read by reportPiratedCache; dataType starts at 0, so a report is possible
     * before it is set.
     */
    public int dataType;
    public String lastChapterId;
    public Object cacheData;
}
