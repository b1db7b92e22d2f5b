/*
 * Runnable that requests one chapter by gid and cid from the shared repository; an empty cid or a
 * negative gid makes the repository return without ever calling the callback.
 */
package reader.data.pirated;

import app.reader.state.LoadCallback;

public final class ChapterServerTask implements Runnable {
    public final String cid;
    public final long gid;
    public final LoadCallback callback;


    public ChapterServerTask(long gid, String cid, LoadCallback callback) {
        this.gid = gid;
        this.cid = cid;
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderRepositoryHolder.repository.loadChapterByCid(gid, cid, callback);
    }
}
