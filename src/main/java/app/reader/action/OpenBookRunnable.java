package app.reader.action;

/**
 * Opens the reader's book off the main thread: installs a fresh chapter cache and requests the
 * catalog and the last-page data.
 */
public class OpenBookRunnable implements Runnable {
    public final BookReaderBridge reader;

    public OpenBookRunnable(BookReaderBridge reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.openBook(reader.book, null, false, false, null);
    }
}
