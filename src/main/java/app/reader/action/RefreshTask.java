/*
 * Runnable that reopens the presenter's current book through openBook, with the same arguments the
 * storage-failure paths use.
 */
package app.reader.action;

public class RefreshTask implements Runnable {
    public final BookReaderBridge controller;

    public RefreshTask(BookReaderBridge readerPresenter) {
        this.controller = readerPresenter;
    }

    @Override
    public void run() {
        BookReaderBridge presenter = this.controller;
        presenter.openBook(presenter.book, null, true, false, null);
    }
}
