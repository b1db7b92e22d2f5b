package app.novel.reader.ad;

// Calls ChapterTailAdHolder.captureAdBitmap() on run().
public class ViewRefreshTask implements Runnable {
    public final ChapterTailAdHolder owner;

    public ViewRefreshTask(ChapterTailAdHolder owner) {
        this.owner = owner;
    }

    /**
     * Captures the holder's ad view into its bitmap again.
     */
    @Override
    public void run() {
        owner.captureAdBitmap();
    }
}
