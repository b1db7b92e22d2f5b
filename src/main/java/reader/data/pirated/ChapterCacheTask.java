/*
 * Runnable that loads one chapter's content for a LoadCallback, returning a chapter already held
 * in the repository's memory cache when allowed and otherwise requesting it from the server.
 */
package reader.data.pirated;

import app.novel.detail.NovelLog;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.state.LoadCallback;

public class ChapterCacheTask implements Runnable {
    public final LoadCallback callback;
    public final BookInfo book;
    public final boolean useCache;
    public final BookDetail chapter;

    public ChapterCacheTask(BookCacheHelper dataService, boolean useCache, BookDetail chapter, LoadCallback reaction, BookInfo book) {
        this.useCache = useCache;
        this.chapter = chapter;
        this.callback = reaction;
        this.book = book;
    }

    @Override
    public void run() {
        // Only a false useCache looks up the memory cache, which is keyed by chapterId; an empty
        // id yields null and falls through to the server.
        if (!useCache) {
            BookDetail cacheChapter = ReaderRepositoryHolder.repository.getChapterByIdIfValid(chapter.chapterId);
            if (cacheChapter != null) {
                NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedChapter: get from cache success");
                callback.onSuccess(cacheChapter);
                return;
            }
        }
        // The server request takes its gid from book.bookId and its cid from chapter.info, not
        // from chapter.chapterId.
        ReaderRepositoryHolder.repository.loadChapterFromServer(book, chapter, callback);
    }
}
