package app.reader.action;

/**
 * Reopens the presenter's current book through openBook.
 */
public class RefreshTask implements Runnable {
    public final ReaderPresenter controller;

    public RefreshTask(ReaderPresenter readerPresenter) {
        this.controller = readerPresenter;
    }

    @Override
    public void run() {
        ReaderPresenter presenter = this.controller;
        presenter.openBook(presenter.book, null, true, false, null);
    }
}
