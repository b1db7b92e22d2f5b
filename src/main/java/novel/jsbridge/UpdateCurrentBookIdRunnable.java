package novel.jsbridge;

/**
 * Hands a book id reported by the page to the bridge on the main thread.
 */
public class UpdateCurrentBookIdRunnable implements Runnable {
    public final NovelJsInterface owner;
    public final String bookId;

    public UpdateCurrentBookIdRunnable(NovelJsInterface owner, String bookId) {
        this.owner = owner;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        owner.updateCurrentBookId(bookId);
    }
}
