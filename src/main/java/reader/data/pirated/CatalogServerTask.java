/*
 * Runnable that fetches a book's catalog from the server through the shared repository, with no
 * cache check, passing the callback through for the asynchronous result.
 */
package reader.data.pirated;

import app.reader.state.LoadCallback;

public final class CatalogServerTask implements Runnable {
    public final long gid;
    public final LoadCallback callback;

    public CatalogServerTask(long gid, LoadCallback callback) {
        this.gid = gid;
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderRepositoryHolder.repository.loadCatalogFromServer(gid, callback);
    }
}
