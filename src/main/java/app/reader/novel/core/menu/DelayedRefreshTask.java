package app.reader.novel.core.menu;

/**
 * The follow-up of refreshReaderState: a second after the ad states were reset, the pages are
 * rebuilt and repainted so the ads that were asked to show again are drawn.
 */
public class DelayedRefreshTask implements Runnable {
    @Override
    public void run() {
        BookInfoHelper.resetAndRepaint(false);
    }
}
