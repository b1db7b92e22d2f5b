/*
 * Starts the end-of-book flow for the most recently cached book. It looks up that book's shelf
 * status, reads an optional earlier catalog size from the extra JSON, and asks the server for the
 * catalog, passing both to LoadCatalogCallback. That callback then decides whether to call
 * showLastPage. Read-over and read-error reporting also live here, and both end by completing the
 * reader's tracked event for the given id.
 */
package novel.lastpage.catalog;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import app.novel.detail.ReaderStats;
import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import app.util.text.builder.TextBuilder;
import app.task.queue.NotifyingOperation;

public abstract class LastPageHelper {

    public static final boolean DEBUG = AppEnv.isDebug;

    /**
     * Only the old_catalog_size key of extra is read. An empty or unparsable extra leaves -1,
     * which LoadCatalogCallback treats as an unknown size. A valid object without the key gives 0
     * from optInt, not -1.
     */
    public static void loadLastPageCatalog(String extra) {
        NovelLog.logDebugWithTag("lastPageInHost", "interruptLastPage");
        long latestCacheId = NovelUtility.getLatestCacheId();
        OnlineBookInfo bookRecord = NovelBookManager.getInstance().getBookById(latestCacheId);
        boolean onShelf = NovelBookManager.getInstance().isOnShelf(bookRecord);
        int oldCatalogSize = -1;
        if (!TextUtils.isEmpty(extra)) {
            try {
                oldCatalogSize = new JSONObject(extra).optInt("old_catalog_size");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The old size travels inside the callback, so the server's entry count can be compared
        // with it once the catalog arrives.
        DataServiceCallbackImpl.loadCatalogFromServer2(-1, NovelUtility.getLatestCacheId(), "", 2, "load_catalog_for_last_page", new LoadCatalogCallback(oldCatalogSize), onShelf);
    }

    public static void showLastPage() {
        TextBuilder.send("callshowlastpage", "");
    }

    /**
     * Sends the error to stats first, then completes event eventId with status 1. If the reader
     * has no tracker, the stats report still happens but no event is completed.
     */
    public static void reportReadError(long eventId, String errorCode, String errorMessage, String extra) {
        Context appContext = AppEnv.getAppContext();
        ReaderStats.reportErrorEvent(errorCode, errorMessage, extra, "");
        NotifyingOperation eventTracker = ReaderManager.getInstance(appContext).eventTracker;
        if (eventTracker != null) {
            eventTracker.complete(eventId, 1, new Object[0]);
        }
    }

    /**
     * A null book reports -135 and stops. A gid that is empty or not a number keeps -1 and reports
     * -136 with "-1" as extra; for example, gid "abc" throws NumberFormatException and ends here.
     */
    public static void reportReadOver(long eventId, BookInfo bookInfo) {
        long gid = -1;
        if (bookInfo == null) {
            reportReadError(eventId, "-135", "book null in readover", "");
            return;
        }
        String gidText = bookInfo.gid;
        if (!TextUtils.isEmpty(gidText)) {
            try {
                gid = Long.valueOf(gidText).longValue();
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        if (gid < 0) {
            reportReadError(eventId, "-136", "gid < 0 in readover", String.valueOf(gid));
        } else {
            // Reached only for a gid of zero or more.
            new NovelBookInfo(null, null, -1, null, null).fromJson(bookInfo.detailJson);
        }
    }
}
