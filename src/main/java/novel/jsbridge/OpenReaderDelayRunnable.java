package novel.jsbridge;

/**
 * Two seconds after a page outside the detail page opened the reader: the full-screen shelf
 * position guide (once).
 */
public class OpenReaderDelayRunnable implements Runnable {
    public final NovelJsInterface owner;

    public OpenReaderDelayRunnable(NovelJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NovelJsInterface.showShelfGuideFor(owner, true);
    }
}
