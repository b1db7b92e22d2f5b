package app.novel.reader;

import ad.data.bean.DownloadBatch;

public final class ChapterSaveTask implements Runnable {
    public final DownloadBatch book;
    public final String bookId;

    public ChapterSaveTask(final DownloadBatch book, final String bookId) {
        this.book = book;
        this.bookId = bookId;
    }

    /**
     * The catalog is written synchronously on whatever thread runs this task.
     */
    @Override  // java.lang.Runnable
    public final void run() {
        NovelUtility.saveCatalog(this.book, this.bookId);
    }
}
