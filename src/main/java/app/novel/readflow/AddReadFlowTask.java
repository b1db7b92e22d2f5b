package app.novel.readflow;

/**
 * Adds a stretch of reading time of one book to the time not yet reported, off the caller's
 * thread.
 */
public class AddReadFlowTask implements Runnable {
    public final ReadFlowManager manager;
    public final long flowTime;
    public final long bookId;

    public AddReadFlowTask(ReadFlowManager manager, long flowTime, long bookId) {
        this.manager = manager;
        this.flowTime = flowTime;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        ReadFlowStore.getInstance().insertReadTime(flowTime, bookId);
    }
}
