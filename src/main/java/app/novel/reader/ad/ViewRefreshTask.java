package app.novel.reader.ad;

// Calls ChapterTailAdHolder.resetTimer() on run().
public class ViewRefreshTask implements Runnable {
    public final ChapterTailAdHolder owner;

    public ViewRefreshTask(ChapterTailAdHolder owner) {
        this.owner = owner;
    }

    /**
     * Restarts the holder's refresh timer.
     */
    @Override
    public void run() {
        owner.resetTimer();
    }
}
