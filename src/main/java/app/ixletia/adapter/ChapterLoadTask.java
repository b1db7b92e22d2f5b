/*
 * Applies a loaded chapter's pages to the reader list on the UI thread and then moves the reader
 * to the requested position. It reads everything it needs from the PageLoadCallback that created
 * it: the view, the listener, the from and to positions, the mode and the key. When the view has
 * no RecyclerView it stops with error -4. Otherwise it inserts the pages, scrolls, and reports the
 * final page index to the listener.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.novel.core.menu.BookInfoHelper;

public class ChapterLoadTask implements Runnable {
    public final PageLoadCallback loader;
    public final List pages;

    public ChapterLoadTask(PageLoadCallback loader, List pages) {
        this.loader = loader;
        this.pages = pages;
    }

    @Override
    public void run() {
        // The loading view is reset only inside the listener branch, so with no listener the
        // loading state is left as it is.
        if (IxleTiaView.getRecyclerView(this.loader.readerView) == null) {
            if (this.loader.listener != null) {
                this.loader.listener.onError(-4, "recyclerView is null");
                if (IxleTiaView.isLoadingState(this.loader.readerView)) {
                    IxleTiaView.resetLoadingView(this.loader.readerView);
                }
            }
            return;
        }
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity != null) {
            activity.onPagesLoaded();
        }

        // Adjacent moves, such as 5 to 6, use the mode to choose between prependItems and
        // replaceItems; longer jumps, such as 2 to 9, always call prependItems.
        if (Math.abs(this.loader.fromPosition - this.loader.toPosition) <= 1) {
            if (this.loader.mode == 1 || this.loader.mode == 4) {
                IxleTiaView.getAdapter(this.loader.readerView).prependItems(this.pages);
            } else {
                IxleTiaView.getAdapter(this.loader.readerView).replaceItems(this.pages);
            }
        } else {
            IxleTiaView.getAdapter(this.loader.readerView).prependItems(this.pages);
        }

        // The page index is looked up after the insert, so it reflects the new adapter contents.
        int pageIndex = IxleTiaView.findPageIndex(this.loader.readerView, this.loader.toPosition, this.loader.key);
        IxleTiaView.scrollToPage(this.loader.readerView, pageIndex);
        // While still loading, the TTS page is set again from its own current value, and the list
        // scrolls a second time to pageIndex converted through toAdapterPosition.
        if (IxleTiaView.isLoadingState(this.loader.readerView)) {
            IxleTiaView.setTtsPage(this.loader.readerView, IxleTiaView.getTtsPage(this.loader.readerView));
            IxleTiaView.scrollToPage(this.loader.readerView, IxleTiaView.getAdapter(this.loader.readerView).toAdapterPosition(pageIndex));
        }
        if (this.loader.listener != null) {
            this.loader.listener.onPositionReached(this.loader.toPosition, pageIndex);
        }
        IxleTiaView.refreshAfterDelay(this.loader.readerView);
    }
}
