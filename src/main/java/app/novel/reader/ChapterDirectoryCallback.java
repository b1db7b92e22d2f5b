/*
 * Handles the reply to an online catalog request: it reports latency, turns each non-null
 * CatalogItem into a CatalogEntry carrying a ChapterInfo with content offsets, data path, URL and
 * encrypt flag, caches the batch and hands the BookChapters to ReaderManager.logEvent with code 0.
 * A network error, a null batch or a list with no usable items instead reports an error event and
 * code 1 under the same chapterIndex. Unlike ChapterDirectoryCacheCallback, it does not require a
 * full-update batch.
 */
package app.novel.reader;

import android.util.Log;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.List;

import ad.data.bean.CatalogItem;
import ad.data.bean.DownloadBatch;
import app.novel.detail.ReaderStats;
import app.reader.manager.BookChapters;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ChapterInfo;
import app.reader.manager.ReaderManager;
import app.util.text.builder.TextBuilder;
import novel.util.AdListener;

/**
 * Callback class to handle the asynchronous response after requesting chapter directory.
 */
public class ChapterDirectoryCallback implements AdListener {

    /**
     * Used only to obtain the Context for ReaderManager.
     */
    public final DataServiceCallbackImpl service;

    /** The request start time, used for duration reporting. */
    public final long startTime;

    /**
     * Its bookId goes into latency and error reports and names the catalog cache entry.
     */
    public final BookInfo chapterRequest;

    /** The identifier for the callback to deliver the result to. */
    public final long chapterIndex;

    /** The book ID. */
    public final String bookId;

    /**
     * Passed to updateCatalogCache along with the batch.
     */
    public final String chapterTitle;


    public ChapterDirectoryCallback(final DataServiceCallbackImpl service,
                             final long startTime,
                             final BookInfo chapterRequest,
                             final long chapterIndex,
                             final String bookId,
                             final String chapterTitle) {
        this.service = service;
        this.startTime = startTime;
        this.chapterRequest = chapterRequest;
        this.chapterIndex = chapterIndex;
        this.bookId = bookId;
        this.chapterTitle = chapterTitle;
    }

    /**
     * Called when the request fails.
     */
    @Override
    public void onError() {
        // Latency is reported before the failure, as in onSuccess.
        ReaderStats.reportVelocityEvent("request_return", "chapter", String.valueOf(System.currentTimeMillis() - this.startTime), this.chapterRequest.bookId, "");
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading onFail");
        }
        // Error -131 carries the request's book id, not the bookId field.
        ReaderStats.reportErrorEvent("-131", "net exception in chapter", this.chapterRequest.bookId, "");
        // Code 1 with no payload is the same failure signal onSuccess sends at its end.
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.chapterIndex, 1);
    }

    @Override
    public void onSuccess(final Object o) {
        final DownloadBatch batch = (DownloadBatch) o;
        ReaderStats.reportVelocityEvent("request_return", "chapter", String.valueOf(System.currentTimeMillis() - this.startTime), this.chapterRequest.bookId, "");
        if (batch != null) {
            final List<CatalogItem> sourceItems = batch.getItems();
            // A null or empty item list skips straight to the -133 report below.
            if (sourceItems != null && sourceItems.size() > 0) {
                BookChapters chapters = new BookChapters(this.bookId, batch.isOptimized(), null);
                for (final CatalogItem sourceItem : sourceItems) {
                    if (sourceItem != null) {
                        // The entry's id is the chapter id; cid and url are also packed into a
                        // JSON string.
                        CatalogEntry catalogEntry = new CatalogEntry(
                                sourceItem.getChapterId(),
                                sourceItem.getTitle(),
                                NovelUtility.buildJson(
                                        new String[]{"cid", "url"},
                                        new String[]{sourceItem.getChapterId(), sourceItem.getSource()}
                                ),
                                1);

                        // Offsets are stored as decimal strings; e.g. start 0 and end 5120 become
                        // "0" and "5120".
                        catalogEntry.chapterInfo = new ChapterInfo(
                                sourceItem.getChapterId(),
                                String.valueOf(sourceItem.getContentOffsetStart()),
                                String.valueOf(sourceItem.getContentOffsetEnd()),
                                sourceItem.getDatapath(),
                                sourceItem.getUrl(),
                                sourceItem.getEncrypt(),
                                null);
                        catalogEntry.free = sourceItem.getFree();
                        catalogEntry.publicStatus = String.valueOf(sourceItem.getPublicStatus());
                        chapters.addEntry(catalogEntry);
                    }
                }
                // If every item was null the list is empty, and this also ends in the -133 report.
                if (chapters.getEntryCount() > 0) {
                    if (DataServiceCallbackImpl.DEBUG) {
                        Log.d("DataServiceCallbackImpl",
                                TextBuilder.begin("onOnlineDirectoryLoading onSuccess directory size: ")
                                        .append(chapters.getEntryCount())
                                        .toString());
                    }
                    // Mode 2 is used whatever the auto-buy setting, unlike the background refresh,
                    // which picks 0 or 2.
                    NovelUtility.updateCatalogCache(this.chapterRequest.bookId, "", this.chapterTitle, batch, 2, true, batch.isOptimized());
                    // Code 0 delivers the chapters; the return keeps the failure report below from
                    // also running.
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(
                            this.chapterIndex, 0, chapters);
                    return;
                }
            }
        }
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl",
                    "onOnlineDirectoryLoading onSuccess failed");
        }
        // Reached for a null batch, a null or empty list, or a list with no non-null items.
        ReaderStats.reportErrorEvent("-133", "parse catalog null in chapter", this.chapterRequest.bookId, "");
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.chapterIndex, 1);
    }
}
