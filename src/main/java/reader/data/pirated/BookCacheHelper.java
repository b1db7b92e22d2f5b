/*
 * Loads a book's chapter catalog for the reader and routes JSON messages from the page bridge to
 * chapter-cache and bridge actions. It prefers the shared repository's local store or in-memory
 * catalog cache and otherwise hands the work to a task. loadPiratedCatalog checks the id, answers
 * at once when a usable cached catalog exists, and records the book as current, except for
 * local-only books. preloadPiratedCatalog only warms the cache and reports a cache hit as success
 * with a null result.
 */
package reader.data.pirated;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.BookChapters;
import app.reader.manager.BookInfo;
import app.reader.state.LoadCallback;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.NovelUtility;
import novel.piratedsite.PiratedJsBridge;
import ad.data.bean.DownloadBatch;
import app.novel.detail.NovelLog;

/**
 * 盗版站点SDK--获取信息帮助类
 */

public class BookCacheHelper {
    // 更新目录，设置当前阅读书籍信息
    public void loadPiratedCatalog(BookInfo bookInfo, boolean onlyFromCache, LoadCallback<BookChapters> callback) {
        // 入参有效性校验
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.bookId)) {
            NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedCatalog: bookid is empty");
            callback.onError(2, "bookid is empty");
            return;
        }
        // Only a negative parsed id is rejected below; zero is accepted.
        long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
        if (bookId < 0) {
            NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedCatalog: bookid is invalid");
            callback.onError(2, " bookid is invalid");
            return;
        }
        // 直接读取仓库中的目录
        if (bookInfo.localOnly) {
            // Local-only books skip the cache and the task and are not recorded as the current
            // book.
            DownloadBatch catalog = ReaderRepositoryHolder.repository.getCatalog(bookId);
            callback.onSuccess(NovelUtility.transferCatalog(catalog));
            return;
        }
        ReaderRepositoryHolder.repository.currentBook = bookInfo;
        // 计算缓存
        DownloadBatch cachedCatalog = null;
        if (ReaderRepositoryHolder.repository.catalogCache != null
                && ReaderRepositoryHolder.repository.catalogCache.size() > 0) {
            cachedCatalog = ReaderRepositoryHolder.repository.catalogCache.get(bookId);
        }
        // A cached catalog with zero items counts as a miss, and a conversion that yields null
        // also falls through to the task.
        if (cachedCatalog != null && cachedCatalog.getItems().size() > 0) {
            BookChapters catalog = NovelUtility.transferCatalog(cachedCatalog);
            if (catalog != null && callback != null) {
                callback.onSuccess(catalog);
                return;
            }
        }
        // The task receives onlyFromCache, so the choice of whether to go past the cache is made
        // inside it.
        CatalogCacheTask task = new CatalogCacheTask(this, onlyFromCache, bookInfo, callback, bookId);
        NovelHelper.executeTask(task, "loadPiratedCatalog", 1);
    }
    
    /**
     * Static and never sets the current book, so it can warm the cache for a book other than the
     * one being read.
     */
    public static void preloadPiratedCatalog(long bookID, LoadCallback<BookChapters> callback) {
        // 入参有效性校验
        if (bookID < 0) {
            NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedCatalog: bookid is invalid");
            if (callback != null) {
                callback.onError(2, "bookid is invalid");
            }
            return;
        }
        // 计算缓存
        DownloadBatch cachedCatalog = null;
        if (ReaderRepositoryHolder.repository.catalogCache != null
                && ReaderRepositoryHolder.repository.catalogCache.size() > 0) {
            cachedCatalog = ReaderRepositoryHolder.repository.catalogCache.get(bookID);
        }
        if (cachedCatalog != null && cachedCatalog.getItems().size() > 0) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        CatalogServerTask task = new CatalogServerTask(bookID, callback);
        NovelHelper.executeTask(task, "preloadPiratedCatalog", 1);
    }
    
    // 分发消息
    public void handleMessage(String message) {
        try {
            // An unknown type matches none of the three checks below and is ignored. Any failure
            // is caught and printed, including a malformed message or a missing data object for
            // the types that read it.
            JSONObject msg = new JSONObject(message);
            String type = msg.optString("type");
            JSONObject data = msg.optJSONObject("data");
            
            if ("pirated_just_request".equals(type)) {
                // Both values come from ChapterCache's last recorded chapter; nothing is sent when
                // no chapter id has been recorded.
                String cacheId = ChapterCache.getInstance().lastChapterId;
                String cacheKey = ChapterCache.getInstance().lastBookId;
                if (!TextUtils.isEmpty(cacheId)) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("justRequest", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PiratedJsBridge.getInstance().handleJsAction(cacheId, cacheKey, extra.toString());
                }
                return;
            }
            
            // 预加载章节的事件
            if ("pirated_preload_chapter".equals(type)) {
                String currentUrl = data.optString("url");
                ChapterCache.getInstance().preloadAdjacentChapters(currentUrl);
                return;
            }
            
            // 更新UrlToMenu的映射事件
            if ("pirated_reader_map_url_to_menu".equals(type)) {
                String url = data.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    PiratedJsBridge.getInstance().handleJsAction("mapUrlToMenu", url, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
