/*
 * Holds the reader's in-memory caches for catalogs, chapter extras and chapter contents, and
 * issues the server requests that fill them. Cache tasks read these maps first; the server methods
 * build a JSON body and post it through AdAuthHelper with success and error listener objects that
 * receive this repository and the caller's LoadCallback, so results arrive asynchronously.
 * Catalogs also fall back to a local file and are kept in memory after the first read. Chapters
 * are looked up by chapterId or by a scan for chapterIndex, and currentBook's hijack flag changes
 * what the extra-info request sends.
 */
package reader.data.pirated;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.text.builder.TextBuilder;
import app.novel.detail.NovelLog;
import novel.jsbridge.NovelJsInterface;
import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ChapterExtra;
import ad.data.bean.ChapterMeta;
import app.reader.state.LoadCallback;
import app.reader.state.TextListener;
import app.novel.reader.NovelUtility;
import ad.data.bean.CatalogItem;
import ad.data.bean.ChapterInfo;
import ad.data.bean.DownloadBatch;
import novel.app.reader.data.pirated.api.ChapterApiResult;
import novel.app.reader.data.pirated.api.ChapterExtraApiResult;
import novel.app.reader.data.pirated.api.ChapterListApiResult;
import novel.adauth.toast.AdAuthHelper;
import novel.util.NovelUtils;
import novel.util.RequestType;
import novel.piratedsite.PiratedJsBridge;
import novel.piratedsite.PiratedResponse;

/**
 * The task classes reach this instance through ReaderRepositoryHolder.repository.
 */
public class ReaderDataRepository {

    /* local book related info */
    //key: bookId
    public ConcurrentHashMap<Long, DownloadBatch> catalogCache;
    /**
     * Keyed by gid; cacheChapterExtraInfo drops negative gids and null values before storing here.
     */
    public ConcurrentHashMap<Long, ChapterExtra> chapterExtraCache;

    //key: chapterId
    public ConcurrentHashMap<String, BookDetail> chapterCache;
    /**
     * Reset to false by every loadChapterContent call.
     */
    public boolean loading = false;

    //current book & chapter
    public BookInfo currentBook;
    public BookDetail currentChapter;
    /**
     * Replaced on every loadChapterContent call, so only the latest caller's chapter and callback
     * are held.
     */
    public ChapterLoadRequest chapterRequest;

    public boolean hijackMode = false;
    public int menuType;

    /**
     * All three caches start empty and menuType starts at 1.
     */
    public ReaderDataRepository(ChapterListSuccessListener chapterListSuccessListener) {
        this.menuType = 1;
        catalogCache = new ConcurrentHashMap<>();
        chapterExtraCache = new ConcurrentHashMap<>();
        chapterCache = new ConcurrentHashMap<>();
    }

    /**
     * Returns without sending anything or calling back when cid is empty or gid is negative; a
     * JSON put failure is only printed and the request still goes out with the fields already set.
     */
    public void loadChapterByCid(final long gid, final String cid, final LoadCallback<BookDetail> callback) {
        if (TextUtils.isEmpty(cid) || gid < 0) {
            return;
        }
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", gid);
            postData.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NovelLog.logDebugWithTag("ReaderDataRepository", "NovelHttpManagerKt.request");
        AdAuthHelper.postBuyRequest("piratedcontent", RequestType.PIRATED_CONTENT,
                postData, ChapterApiResult.class,
                new ServerChapterListener(this,callback, cid),
                new ServerChapterNullSafeErrorListener(this,callback));
    }


    public void loadChapterExtraInfoFromServer(final long gid, final LoadCallback<ChapterExtra> reaction) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", gid);
            // The infos field names the requested extra sections as one pipe-separated string.
            postData.put("infos", "adbanner|popup|ttsad");
            // For a hijacked current book the gid field is blanked and the book is identified by
            // author and query instead, so the lookup then depends on currentBook rather than the
            // gid argument, while the success listener still gets that argument.
            if (currentBook != null && currentBook.hijack) {
                postData.put("gid", "");
                postData.put("author", currentBook.author);
                postData.put("query", currentBook.query);
                postData.put("fromaction", "hijack");
                postData.put("hijackSlog", ChapterCache.getInstance().hijackSlog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdAuthHelper.postBuyRequest("piratedcontentextra", RequestType.PIRATED_CONTENT_EXTRA,
                postData, ChapterExtraApiResult.class,
                new ChapterExtraSuccessListener(this, reaction, gid),
                new ChapterExtraErrorListener(this, reaction));
    }

    public ChapterExtra loadChapterExtraInfoFromLocal(BookInfo book) {
        // A bookId that parses negative yields null, as does a cache miss; this method never
        // reaches the server.
        long gid = NovelUtility.parseLongOrDefault(book.bookId);
        if (gid < 0) {
            return null;
        }
        ChapterExtra chapterExtra = chapterExtraCache.get(gid);
        if (chapterExtra != null) {
            NovelLog.logDebugWithTag("ReaderDataRepository", "loadChapterExtraInfoFromLocal success");
        }
        return chapterExtra;
    }

    public final void cacheChapterExtraInfo(long gid, ChapterExtra resonse) {
        if (gid < 0 || resonse == null) {
            return;
        }
        chapterExtraCache.put(gid, resonse);
    }

    /* ---------- catalog related ---------- */
    public DownloadBatch getCatalog(long gid) {
        // Memory first, then the local catalog file; a file hit is stored in memory so later calls
        // skip the disk, while a miss is retried on every call and returns null.
        DownloadBatch catalog = catalogCache.get(gid);
        if (catalog == null) {
            catalog = NovelUtility.loadCatalogWithFallback(String.valueOf(gid));
            NovelLog.logDebugWithTag("ReaderDataRepository", "getCatalogFromLocalCatalogFile");
            if (catalog != null) {
                catalogCache.put(gid, catalog);
            }
        }
        return catalog;
    }

    public final boolean saveCatalogToLocal(DownloadBatch catalog) {
        // Saved under the catalog's own book key, returning NovelUtility's boolean result.
        return NovelUtility.saveCatalog(catalog, catalog.getBookKey());
    }


    /**
     * The parameter names differ from the keys sent: bookId goes out as book_name, cpId as cp_name
     * and cpName as author.
     */
    public void reportHijackedBook(String bookId, String cpId, String cpName,
                                   String category, String image, final TextListener callback) {
        JSONObject postData = new JSONObject();
        try {
            final long reqTime = System.currentTimeMillis();
            postData.put("book_name", bookId);
            postData.put("cp_name", cpId);
            postData.put("author", cpName);
            postData.put("category", category);
            postData.put("cover_image", image);
            postData.put("req_time", reqTime);
            postData.put("hijackSlog", ChapterCache.getInstance().hijackSlog);

            // The sign is an MD5 hex digest of a fixed prefix plus the same reqTime sent in
            // req_time, so both must come from the one timestamp taken above.
            String sign = NovelUtils.md5Hex(("SIGN_SALT_PLACEHOLDER_" + reqTime).getBytes(), false);
            postData.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdAuthHelper.postBuyRequest("hijackgid", RequestType.HIJACK_GID,
                postData, PiratedResponse.class,
                new HijackGidSuccessListener(this,callback),
                    new HijackGidErrorListener(this,callback));
    }

    public void cacheCatalog(DownloadBatch catalog) {
        // A book key that parses negative is not cached, and nothing is written to disk here.
        long gid = NovelUtility.parseLongOrDefault(catalog.getBookKey());
        if (gid >= 0) {
            catalogCache.put(gid, catalog);
        }
    }

    public BookChapters getCatalogForBook(BookInfo book) {
        long gid = NovelUtility.parseLongOrDefault(book.bookId);
        // The gid must be strictly positive here, unlike the checks for zero or more elsewhere;
        // zero returns null without touching cache or disk, and transferCatalog receives null when
        // neither cache nor file has the catalog.
        if (gid > 0) {
            DownloadBatch downloadBatch = getCatalog(gid);
            return NovelUtility.transferCatalog(downloadBatch);
        }
        return null;
    }

    /**
     * 加载盗版网站catalog
     */
    public void loadCatalogFromServer(final long gid, final LoadCallback<BookChapters> reaction) {
        NovelLog.logDebugWithTag("ReaderDataRepository", "loadCatalogFromServer");
        // The body carries only gid; the success listener also receives the gid, and errors go to
        // the separate error listener.
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdAuthHelper.postBuyRequest("piratedchapter", RequestType.PIRATED_CHAPTER,
                postData, ChapterListApiResult.class,
                new ChapterListSuccessListener(this, reaction, gid),
                new ChapterListErrorListener(this, reaction));
    }

    /**
     * 构建假catalog并缓存在内存中, 当前章节前后各填充500个免费占位章节
     */
    public void buildCatalogFromPiratedSite(long gid, BookInfo book, final CatalogItem chapter) {
        NovelLog.logDebugWithTag("ReaderDataRepository", "loadCatalogFromPiratedWebSite");
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result has 1001 items with the given chapter at index 500, so it sits mid-catalog
        // whatever its real position; every placeholder is marked free with "1".
        List<CatalogItem> chapters = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            CatalogItem catalogItem = new CatalogItem();
            catalogItem.setFree("1");
            chapters.add(catalogItem);
        }
        chapters.add(chapter);
        for (int i = 0; i < 500; i++) {
            CatalogItem catalogItem = new CatalogItem();
            catalogItem.setFree("1");
            chapters.add(catalogItem);
        }

        DownloadBatch downloadBatch = new DownloadBatch();
        downloadBatch.setOptimized(true);
        downloadBatch.setItems(chapters);
        downloadBatch.setBookKey(String.valueOf(gid));
        // cacheCatalog parses the key back from String.valueOf(gid), so a negative gid leaves
        // nothing cached.
        cacheCatalog(downloadBatch);
    }

    public void loadChapterContent(final BookDetail chapter, final int operation,  final LoadCallback<BookDetail> callback) {
        // The request is recorded before the initialisation check, so it is replaced even when
        // this call returns early.
        chapterRequest = new ChapterLoadRequest(this, chapter, callback);
        loading = false;
        // Before the JS bridge is initialised, a non-empty chapterId is stored in
        // NovelJsInterface.sAppVersion and no content is requested.
        if (!NovelJsInterface.sInitialized) {
            if (chapter != null && !TextUtils.isEmpty(chapter.chapterId)) {
                NovelJsInterface.sAppVersion = chapter.chapterId;
            }
            return;
        }
        JSONObject postData = new JSONObject();
        try {
            postData.put("preloadChapter", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PiratedJsBridge.getInstance().handleJsAction("getContent", chapter.chapterId, postData.toString());
    }

    public void loadChapterFromServer(final BookInfo book, final BookDetail chapter,  final LoadCallback<BookDetail> callback) {
        // The cid comes from chapter.info and is null when info is absent; the gid is sent as
        // parsed, with no check for a negative value.
        long gid = NovelUtility.parseLongOrDefault(book.bookId);
        app.reader.manager.ChapterInfo info = chapter.info;
        final String cid = info != null ? info.chapterId : null;
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", gid);
            postData.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NovelLog.logDebugWithTag("ReaderDataRepository", "NovelHttpManagerKt.request");
        AdAuthHelper.postBuyRequest("piratedcontent", RequestType.PIRATED_CONTENT,
                postData, ChapterApiResult.class,
          new ServerChapterWithCacheListener(this, callback, cid, chapter),
                new ServerChapterErrorListener(this,callback));
    }

    /**
     * Keyed by chapterId; chapters without one are ignored, and a later chapter with the same id
     * replaces the earlier one.
     */
    public void cacheChapter(BookDetail chapter) {
        if (chapter != null && !TextUtils.isEmpty(chapter.chapterId)) {
            chapterCache.put(chapter.chapterId, chapter);
        }
    }

    // Static accessor for loadChapterContentFromServer
    public static String requestChapterContent(ReaderDataRepository repository, ChapterInfo info) {
        return repository.loadChapterContentFromServer(info);
    }

    /**
     * Returns the fetched text directly rather than through a callback, posting the info's request
     * body to its request URL.
     */
    public final String loadChapterContentFromServer(ChapterInfo info) {
        NovelLog.logDebugWithTag("ReaderDataRepository",
                TextBuilder.start("loadChapterContentFromServer").append(info.getBookId()).append("-").append(info.getChapterId())
                .toString());
        String requestBody = info.getRequestBody();
        info.getBookId();
        return AdAuthHelper.fetchUrlText(info.getRequestUrl(), requestBody);
    }

    public BookDetail getCachedChapterById(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        BookDetail chapter = chapterCache.get(cid);
        if (chapter != null) {
            NovelLog.logDebugWithTag("ReaderDataRepository", "getChapterFromMemoryCache success: by chapterId" + cid);
        }
        return chapter;
    }

    /**
     * Behaves like getCachedChapterById; both return null for an empty id.
     */
    public BookDetail getChapterByIdIfValid(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        return getCachedChapterById(chapterId);
    }

    /**
     * Reads only the local extra-info cache for currentBook, and returns null when no book is
     * current.
     */
    public ChapterExtra getCurrentChapterExtraInfo() {
        BookInfo currentBook = this.currentBook;
        if (currentBook == null) {
            return null;
        }
        return loadChapterExtraInfoFromLocal(currentBook);
    }

    /**
     * Linear scan that returns the first cached chapter whose chapterIndex matches; the map's
     * iteration order is unspecified, so if two entries share an index either may come back.
     * Negative indexes and an empty cache return null.
     */
    public BookDetail getCachedChapterByIndex(int index) {
        BookDetail chapter = null;
        if (index < 0) {
            return chapter;
        }
        if (index >= 0
            && chapterCache.size() != 0) {
            Set<Map.Entry<String, BookDetail>> entries = chapterCache.entrySet();
            for (Map.Entry<String, BookDetail> entry : entries) {
                BookDetail object = entry.getValue();
                if (object !=null && object.chapterIndex == index) {
                    chapter = object;
                    break;
                }
            }
            if (chapter != null) {
                NovelLog.logDebugWithTag("ReaderDataRepository", "getChapterFromMemoryCache success by chapterIndex" + index);
            }
        }
        return chapter;
    }


    /**
     * Only stores the flag; the extra-info request decides hijack handling from currentBook.hijack
     * instead.
     */
    public void setHijackMode(boolean hijackMode) {
        this.hijackMode = hijackMode;
    }
}
