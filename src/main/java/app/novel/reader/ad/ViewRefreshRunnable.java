package app.novel.reader.ad;

// Calls ChapterTailAdHolder.resetTimer() on run().
public class ViewRefreshRunnable implements Runnable {
    public final ChapterTailAdHolder owner;

    public ViewRefreshRunnable(ChapterTailAdHolder owner) {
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
