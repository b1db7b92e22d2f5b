/*
 * Runnable that resolves a book's chapter catalog for a LoadCallback, trying the shared
 * repository's cached copy before a server request.
 */
package reader.data.pirated;

import app.novel.detail.NovelLog;
import app.reader.manager.BookChapters;
import app.reader.manager.BookInfo;
import app.reader.state.LoadCallback;

public class CatalogCacheTask implements Runnable {
    public final LoadCallback callback;
    public final BookInfo book;
    public final long gid;
    public final boolean useCache;

    public CatalogCacheTask(BookCacheHelper pan, boolean useCache, BookInfo book, LoadCallback reaction, long gid) {
        this.useCache = useCache;
        this.book = book;
        this.callback = reaction;
        this.gid = gid;
    }

    @Override
    public void run() {
        // The cache is consulted only when useCache is false; a true flag goes straight to the
        // server.
        if (!useCache) {
            BookChapters catalog = ReaderRepositoryHolder.repository.getCatalogForBook(book);
            if (catalog != null) {
                NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedCatalog: get from cache success");
                callback.onSuccess(catalog);
                return;
            }
        }
        // Also reached after a cache miss, and the callback is then answered asynchronously by the
        // server request's listeners rather than here.
        ReaderRepositoryHolder.repository.loadCatalogFromServer(gid, callback);
    }
}
