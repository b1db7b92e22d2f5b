package novel.sdk.reader.manager.menu;

import app.reader.lifecycle.AdStatisticsManager;
import app.reader.state.ReaderListener;

/**
 * Tells the reader's listeners, on the UI thread, that the page shown is now the given one (an
 * auto-scroll turn finished).
 */
public class PageChangeEvent implements Runnable {
    public final int pageIndex;

    public PageChangeEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        for (ReaderListener listener : AdStatisticsManager.getInstance().listeners) {
            listener.onPageChanged(pageIndex);
        }
    }
}
