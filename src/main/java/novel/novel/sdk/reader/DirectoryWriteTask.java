package novel.novel.sdk.reader;

import ad.data.bean.DownloadBatch;
import app.novel.reader.NovelUtility;

/**
 * Writes a book's catalog to its menu file off the calling thread
 * (DataServiceCallbackImpl.writeBookDirectory).
 */
public class DirectoryWriteTask implements Runnable {
    public final DownloadBatch directory;
    public final String bookId;

    public DirectoryWriteTask(DownloadBatch directory, String bookId) {
        this.directory = directory;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        NovelUtility.saveCatalog(directory, bookId);
    }
}
