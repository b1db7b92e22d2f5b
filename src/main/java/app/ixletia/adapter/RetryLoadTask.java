/*
 * Runs after a failed chapter load. It scrolls to the page found for the target position and key
 * among the pages already in the view, reports that index to the listener as reached, and clears
 * any loading state. No new data is requested, and the listener gets onPositionReached rather than
 * an error.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class RetryLoadTask implements Runnable {
    public final PageLoadCallback loader;

    public RetryLoadTask(PageLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        int pageIndex = IxleTiaView.findPageIndex(this.loader.readerView, this.loader.toPosition, this.loader.key);
        IxleTiaView.scrollToPage(this.loader.readerView, pageIndex);
        if (this.loader.listener != null) {
            this.loader.listener.onPositionReached(this.loader.toPosition, pageIndex);
        }
        if (IxleTiaView.isLoadingState(this.loader.readerView)) {
            IxleTiaView.resetLoadingView(this.loader.readerView);
        }
    }
}
