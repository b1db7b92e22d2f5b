/*
 * Handles the reply to a catalog request, and both outcomes first report the elapsed time to
 * ReaderStats. Each outcome then updates static state shared through DataServiceCallbackImpl. On
 * error it sets loadFailed and notifies the callback; for load type 4 it first tries a cached
 * catalog and clears the flag if one is found. On success it merges the new catalog with
 * oldCatalog and stores the result as the current catalog. It then notifies the callback, may
 * write the catalog out, sets a pending reload, and may post a "reload" event and request the
 * first chapter.
 */
package app.novel.reader;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import app.novel.detail.NovelLog;
import app.novel.detail.ReaderStats;
import novel.util.AdListener;
import app.util.text.builder.TextBuilder;

public final class CatalogLoadCallback implements AdListener {

    public final long startTime;
    public final long chapterId;
    public final int loadType;
    public final Context context;
    public final DataServiceCallbackImpl.CatalogCallback callback;
    public final int requestType;
    public final ad.data.bean.DownloadBatch oldCatalog;
    public final boolean keepExisting;

    public CatalogLoadCallback(long startTime, long chapterId, int loadType, Context context,
                        DataServiceCallbackImpl.CatalogCallback callback, int requestType,
                        ad.data.bean.DownloadBatch oldCatalog, boolean keepExisting) {
        this.startTime = startTime;
        this.chapterId = chapterId;
        this.loadType = loadType;
        this.context = context;
        this.callback = callback;
        this.requestType = requestType;
        this.oldCatalog = oldCatalog;
        this.keepExisting = keepExisting;
    }

    @Override
    public void onError() {
        // The elapsed time is sent as a string of milliseconds; a start at 1000 and a reply at
        // 1450 report "450".
        ReaderStats.reportVelocityEvent("request_return", "chapter",
                (System.currentTimeMillis() - startTime) + "",
                chapterId + "", "");
        DataServiceCallbackImpl.loadFailed = true;

        // Only load type 4 falls back to the cache, so any other type leaves loadFailed true.
        if (loadType == 4) {
            Context applicationContext = context;
            DataServiceCallbackImpl.currentCatalog = DataServiceCallbackImpl.loadCatalogFromCache();
            if (DataServiceCallbackImpl.currentCatalog != null) {
                DataServiceCallbackImpl.loadFailed = false;
            }
        }

        // The callback is notified whether or not the cache gave a catalog.
        DataServiceCallbackImpl.notifyCatalogLoadFinished2(context, callback, true);
        NovelLog.logDebugWithTag("ReaderStart", "s2:loadCatalogFromServer() net exception");
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result is allowed, because both later blocks check for it; a null reply only
        // reports the timing and never notifies the callback.
        ad.data.bean.DownloadBatch catalog = (ad.data.bean.DownloadBatch) obj;
        ReaderStats.reportVelocityEvent("request_return", "chapter",
                (System.currentTimeMillis() - startTime) + "",
                chapterId + "", "");
        // A full update removes the stored catalog file for this id first, except when the request
        // type is 2.
        if (catalog != null && catalog.isUpdateAll()) {
            if (requestType != 2) {
                NovelUtility.deleteCatalogFile(chapterId + "");
            }
        }

        if (catalog != null) {
            // A catalog came: an earlier failure (a retry's reason) no longer holds for the reader.
            DataServiceCallbackImpl.loadFailed = false;
            // The merged result gets the id as its book key before it is transferred into the
            // current catalog.
            ad.data.bean.DownloadBatch merged = NovelUtility.mergeCatalog(oldCatalog, "", catalog,
                    requestType, true, catalog.isOptimized(), false);

            merged.setBookKey(String.valueOf(chapterId));

            NovelLog.logDebugWithTag("ReaderStart",
                    "s2:loadCatalogFromServer() onSuccess - isUpdateAll:" + catalog.isUpdateAll());
            NovelLog.logDebugWithTag("updateCatalog", "update mResultCatalog from server");
            DataServiceCallbackImpl.setCurrentCatalog(NovelUtility.transferCatalog(merged));
            NovelLog.logDebugWithTag("ReaderStart", "s2:loadCatalogFromServer() onSuccess - transferCatalog:");
            DataServiceCallbackImpl.notifyCatalogLoadFinished2(context, callback, true);
            // When keepExisting is true the merged catalog is not written out.
            if (!keepExisting) {
                DataServiceCallbackImpl.writeBookDirectory(merged, chapterId + "");
            }
            String newCardSubtitle = catalog.getCardSubtitle();
            DataServiceCallbackImpl.reloadPending = true;
            NovelLog.logDebugWithTag("updateCatalog", "notify reader to reload catalog, reload=true");
            ad.data.bean.DownloadBatch currentCatalog = DataServiceCallbackImpl.bookDirectory;
            // reloadPending is set every time, but the event is posted only when there is no
            // bookDirectory yet or its card subtitle differs from the new one; TextUtils.equals
            // treats two nulls as equal.
            if (currentCatalog == null || !TextUtils.equals(newCardSubtitle, currentCatalog.getCardSubtitle())) {
                TextBuilder.postEvent("reload", "");
            }

            // The first chapter is requested only when a current catalog exists and autoBuyCache
            // is still empty.
            if (DataServiceCallbackImpl.getCurrentCatalog() != null && DataServiceCallbackImpl.autoBuyCache.size() == 0) {
                DataServiceCallbackImpl.requestFirstChapter(chapterId);
            }
        }
    }
}
