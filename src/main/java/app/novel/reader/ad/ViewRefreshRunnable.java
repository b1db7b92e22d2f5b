package app.novel.reader.ad;

// Calls ChapterTailAdHolder.captureAdBitmap() on run().
public class ViewRefreshRunnable implements Runnable {
    public final ChapterTailAdHolder owner;

    public ViewRefreshRunnable(ChapterTailAdHolder owner) {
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
