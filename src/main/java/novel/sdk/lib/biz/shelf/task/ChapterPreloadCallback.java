/*
 * Callback for the pirated-catalog preload that NovelDownloader.downloadBook starts. Both outcomes
 * clear the shared downloading flag. A success with a non-empty chapter id queues a
 * ChapterServerTask when the repository holds no valid copy of that chapter.
 */
package novel.sdk.lib.biz.shelf.task;

import android.text.TextUtils;

import novel.shelf.guide.NovelHelper;
import reader.data.pirated.ChapterServerTask;
import reader.data.pirated.ReaderRepositoryHolder;
import app.reader.manager.BookChapters;
import app.reader.state.LoadCallback;
import app.novel.detail.NovelLog;

public final class ChapterPreloadCallback implements LoadCallback {

    public final String chapterId;

    public final long bookId;

    public ChapterPreloadCallback(String chapterId, long bookId) {
        this.chapterId = chapterId;
        this.bookId = bookId;
    }

    @Override // app.reader.state.LoadCallback
    public void onError(int code, String desc) {
        // Without this reset, downloadBook would keep ignoring new requests.
        NovelDownloader.setDownloading(false);
    }

    @Override // app.reader.state.LoadCallback
    public void onSuccess(Object data) {
        BookChapters bookChapters = (BookChapters) data;
        NovelDownloader.setDownloading(false);
        // An empty chapter id ends here, after the catalog load alone.
        if (TextUtils.isEmpty(this.chapterId)) {
            return;
        }
        if (TextUtils.isEmpty(this.chapterId)) {
            NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedChapter: input params is invalid");
            throw null;
        } else if (ReaderRepositoryHolder.repository.getChapterByIdIfValid(this.chapterId) != null) {
        } else {
            // Reached only when getChapterByIdIfValid returns null; the task is submitted under
            // the name preloadTransChapter.
            NovelHelper.executeTask(new ChapterServerTask(this.bookId, this.chapterId, null), "preloadTransChapter", 0);
        }
    }
}
