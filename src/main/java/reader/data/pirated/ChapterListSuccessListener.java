/*
 * Handles the catalog reply for one book. It merges the server catalog into the repository's
 * existing catalog for bookId, labels the result with the book id, converts it to BookChapters,
 * and then caches and saves it before calling onSuccess. A missing result or data, or a null
 * merge, reports error code 2. The callback is optional throughout.
 */
package reader.data.pirated;

import app.novel.reader.NovelUtility;
import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import app.reader.manager.BookChapters;
import app.reader.state.LoadCallback;
import ad.data.bean.DownloadBatch;
import novel.app.reader.data.pirated.api.ChapterListApiResult;

/**
 * 请求海盗目录成功回调
 */
public class ChapterListSuccessListener implements ResultCallback {
    public final long bookId;
    public final LoadCallback callback;
    public final ReaderDataRepository repository;
    public ChapterListSuccessListener(ReaderDataRepository repository,LoadCallback callbackIf, long bookIdLong) {
        this.repository = repository;
        this.callback = callbackIf;
        this.bookId = bookIdLong;
    }

    @Override
    public void onResult(Object catalogApiResult) {
        ChapterListApiResult catalogApiResult1 = (ChapterListApiResult)catalogApiResult;
        if (catalogApiResult1 != null && catalogApiResult1.getData() != null) {
            NovelLog.logDebugWithTag("ReaderDataRepository", "load server ChapterList success");
            DownloadBatch bookDownloadInfo = catalogApiResult1.getData();
            DownloadBatch bookDownloadInfo1 = repository.getCatalog(bookId);
            // The purchase state and optimized flag passed here come from the server copy, not
            // from the existing catalog.
            DownloadBatch mergeCatalog = NovelUtility.mergeCatalog(bookDownloadInfo1, "", bookDownloadInfo, bookDownloadInfo.getPurchaseState(), true, bookDownloadInfo.isOptimized(), false);
            if (mergeCatalog == null) {
                if (callback != null) {
                    callback.onError(2, "updateBookDirectory error");
                }
            } else {
                // The key is set before conversion and storage, so the cached and saved catalog
                // both carry this book's id.
                mergeCatalog.setBookKey(String.valueOf(bookId));
                BookChapters cpChapterList = NovelUtility.transferCatalog(mergeCatalog);
                // Stored in memory and then locally before the callback runs, so the caller sees
                // the repository already updated.
                repository.cacheCatalog(mergeCatalog);
                repository.saveCatalogToLocal(mergeCatalog);
                if (callback != null) {
                    callback.onSuccess(cpChapterList);
                }
            }
        } else if (callback != null) {
            callback.onError(2, "server return catalogApiResult is null");
        }
    }
}
