/*
 * Scrolls the reader view to an adapter position when run. It needs both the RecyclerView and the
 * adapter to be present. Before scrolling it marks any pending TTS page as jump-requested. It then
 * places the target at the top and advances in the current mode: a flush in page-flip mode,
 * otherwise a scroll.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.stats.ReaderLog;
import app.util.text.builder.TextBuilder;

public class PositionToPageTask implements Runnable {
    public final IxleTiaView view;
    public final int position;

    public PositionToPageTask(IxleTiaView ixleTiaView, int i) {
        this.view = ixleTiaView;
        this.position = i;
    }

    @Override
    public void run() {
        if (IxleTiaView.getRecyclerView(view) != null && IxleTiaView.getAdapter(view) != null) {
            int pos = this.position;
            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
            // Ad books clamp a negative target position to the first page
            if (activity != null && activity.getBookInfo().isAdBook && this.position < 0) {
                pos = 0;
            }
            // Positions are valid only in 0..count-1. With 5 items, 5 or -1 is logged and dropped.
            // For an ad book, -3 becomes 0 and is accepted.
            if (pos < 0 || pos >= IxleTiaView.getAdapter(view).getItemCount()) {
                ReaderLog.debug("IxleTiaView", TextBuilder.join("positionToPage return:", pos, "-").append(IxleTiaView.getAdapter(view).getItemCount()).toString());
                return;
            }
            if (IxleTiaView.getPendingTtsPage(view) != null) {
                IxleTiaView.getPendingTtsPage(view).jumpRequested = true;
            }
            // Offset 0 puts the target item's top at the list's top edge.
            view.layoutManager.scrollToPositionWithOffset(pos, 0);
            if (IxleTiaView.isPageFlipMode(view)) {
                IxleTiaView.flushPage(view);
            } else {
                IxleTiaView.scrollPage(view);
            }
        }
    }
}
