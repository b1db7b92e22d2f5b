/*
 * Runnable that supplies a book's ChapterExtra to a LoadCallback, preferring the repository's
 * in-memory copy keyed by gid over a server request.
 */
package reader.data.pirated;

import app.reader.manager.BookInfo;
import app.reader.manager.ChapterExtra;
import app.reader.state.LoadCallback;

public class ChapterExtraCacheTask implements Runnable {
    public final boolean useCache;
    public final BookInfo book;
    public final long gid;
    public final LoadCallback callback;

    public ChapterExtraCacheTask(BookCacheHelper dataService, boolean useCache, BookInfo book, LoadCallback callback, long gid) {
        this.useCache = useCache;
        this.book = book;
        this.callback = callback;
        this.gid = gid;
    }

    @Override
    public void run() {
        // The local lookup parses book.bookId itself, so a bookId that parses to a negative gid
        // returns null here and the request goes to the server with the separately passed gid.
        if (!useCache) {
            ChapterExtra chapterExtra = ReaderRepositoryHolder.repository.loadChapterExtraInfoFromLocal(book);
            if (chapterExtra != null) {
                callback.onSuccess(chapterExtra);
                return;
            }
        }
        ReaderRepositoryHolder.repository.loadChapterExtraInfoFromServer(gid, callback);
    }
}
