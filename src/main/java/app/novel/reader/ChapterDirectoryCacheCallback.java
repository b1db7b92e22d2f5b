/*
 * Handles the reply to a background catalog refresh: it reports latency and, when the
 * DownloadBatch is a full update with items, rebuilds a BookChapters list from the non-null items,
 * writes the batch to the catalog cache and gives the chapters to ReaderManager.prepareBook. It
 * then rebuilds the shared DataServiceCallbackImpl.currentCatalog from storage, but only when that
 * catalog already belongs to the requested book. Failures and partial updates send nothing to
 * ReaderManager.
 */
package app.novel.reader;

import android.content.Context;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.List;

import ad.data.bean.CatalogItem;
import ad.data.bean.DownloadBatch;
import app.novel.detail.ReaderStats;
import app.reader.manager.BookChapters;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ReaderManager;
import novel.util.AdListener;

/**
 * 静默加载目录回调
 */
public final class ChapterDirectoryCacheCallback implements AdListener {
    public final long startTime;
    public final BookInfo chapterRequest;
    public final String bookId;
    /**
     * Chooses the cache update mode passed to updateCatalogCache: 2 when true, 0 when false.
     */
    public final boolean isAutoBuy;
    public final String chapterTitle;
    /**
     * Used for ReaderManager directly, rather than being derived from a DataServiceCallbackImpl.
     */
    public final Context context;

    public ChapterDirectoryCacheCallback(long startTime, BookInfo chapterRequest, String bookId,
                                  boolean isAutoBuy, String chapterTitle, Context context) {
        this.startTime = startTime;
        this.chapterRequest = chapterRequest;
        this.bookId = bookId;
        this.isAutoBuy = isAutoBuy;
        this.chapterTitle = chapterTitle;
        this.context = context;
    }

    /**
     * A failed background refresh leaves the cache and currentCatalog as they were and sends no
     * ReaderManager event.
     */
    @Override
    public void onError() {
        // ignore
    }

    @Override
    public void onSuccess(final Object o) {
        final DownloadBatch batch = (DownloadBatch) o;
        ReaderStats.reportVelocityEvent("request_return", "chapter", String.valueOf(System.currentTimeMillis() - this.startTime), this.chapterRequest.bookId, "");
        if (batch != null) {
            final List<CatalogItem> sourceItems = batch.getItems();
            // Only full-update batches are applied; any other batch is ignored after the latency
            // report.
            if (batch.isUpdateAll()) {
                if (sourceItems != null && sourceItems.size() > 0) {
                    BookChapters chapters = new BookChapters(this.bookId, batch.isOptimized(), null);
                    for (final CatalogItem sourceItem : sourceItems) {
                        if (sourceItem != null) {
                                // Each entry also packs the chapter id and source into a JSON
                                // string under the keys cid and url.
                                CatalogEntry catalogEntry = new CatalogEntry(
                                        sourceItem.getSource(),
                                        sourceItem.getTitle(),
                                        NovelUtility.buildJson(
                                                new String[]{"cid", "url"},
                                                new String[]{sourceItem.getChapterId(), sourceItem.getSource()}
                                        ),
                                        1
                                );
                                catalogEntry.free = sourceItem.getFree();
                                catalogEntry.publicStatus = String.valueOf(sourceItem.getPublicStatus());
                                chapters.addEntry(catalogEntry);
                        }
                    }
                    // If every item was null the list is empty, and nothing is cached or prepared.
                    if (chapters.getEntryCount() > 0) {
                        // E.g. isAutoBuy true gives mode 2, the mode ChapterDirectoryCallback
                        // always uses; false gives 0.
                        int updateMode = this.isAutoBuy ? 2: 0;
                        NovelUtility.updateCatalogCache(this.chapterRequest.bookId, "", this.chapterTitle, batch, updateMode, true, batch.isOptimized());
                        ReaderManager.getInstance(context).prepareBook(this.chapterRequest, chapters);
                        String requestBookId = this.chapterRequest.bookId;
                        // String.valueOf turns a null request book id into the text null instead
                        // of throwing; a null currentCatalog or one for another book is left
                        // untouched.
                        if (DataServiceCallbackImpl.currentCatalog == null || !String.valueOf(requestBookId).equals(DataServiceCallbackImpl.currentCatalog.bookId)) {
                            return;
                        }

                        // The stored catalog is loaded only after updateCatalogCache and
                        // prepareBook have run above.
                        DataServiceCallbackImpl.currentCatalog = NovelUtility.transferCatalog(NovelUtility.loadCatalogWithFallback(requestBookId));
                    }
                }
            }
        }
    }
}
