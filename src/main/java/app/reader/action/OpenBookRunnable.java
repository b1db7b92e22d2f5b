package app.reader.action;

/**
 * Opens the reader's book off the main thread: installs a fresh chapter cache, requests the
 * catalog and the last-page data, and gives the book its bookmark manager.
 */
public class OpenBookRunnable implements Runnable {
    public final BookReaderBridge reader;

    public OpenBookRunnable(BookReaderBridge reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.openBook(reader.book, null, (Runnable) null, null);
    }
}
