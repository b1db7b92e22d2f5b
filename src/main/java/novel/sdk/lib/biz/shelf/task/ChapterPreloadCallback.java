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

    public ChapterPreloadCallback(String str, long j) {
        this.chapterId = str;
        this.bookId = j;
    }

    @Override // app.reader.state.LoadCallback
    public void onError(int i, String str) {
        NovelDownloader.setDownloading(false);
    }

    @Override // app.reader.state.LoadCallback
    public void onSuccess(Object obj) {
        BookChapters bookChapters = (BookChapters) obj;
        NovelDownloader.setDownloading(false);
        if (TextUtils.isEmpty(this.chapterId)) {
            return;
        }
        String str = this.chapterId;
        long j = this.bookId;
        if (TextUtils.isEmpty(str)) {
            NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedChapter: input params is invalid");
            throw null;
        } else if (ReaderRepositoryHolder.repository.getChapterByIdIfValid(str) != null) {
        } else {
            NovelHelper.executeTask(new ChapterServerTask(j, str, null), "preloadTransChapter", 0);
        }
    }
}
