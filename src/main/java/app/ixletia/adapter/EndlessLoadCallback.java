/*
 * Receives the result of a downward chapter fetch started by EndlessScrollListener.loadMore. Both
 * outcomes first clear the view's loading-more flag, so the next scroll can start another fetch.
 * An error switches the bottom loading item to its error state. A non-empty result replaces the
 * adapter's items and removes the bottom loading item.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.page.PageItem;

public class EndlessLoadCallback implements ChapterLoadCallback {

    public final ReaderEndlessScrollListener scrollListener;

    public EndlessLoadCallback(ReaderEndlessScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onError(String message) {
        IxleTiaView.setLoadingMore(scrollListener.readerView, false);
        IxleTiaView.getAdapter(scrollListener.readerView).updateBottomLoading(ListChangeType.error);
    }

    @Override
    public void onSuccess(List<PageItem> result) {
        IxleTiaView.setLoadingMore(scrollListener.readerView, false);
        // A null adapter or an empty result leaves the items and the bottom loading item
        // untouched.
        if (IxleTiaView.getAdapter(scrollListener.readerView) == null) {
            return;
        }
        if (result == null || result.size() == 0) {
            return;
        }
        IxleTiaView.getAdapter(scrollListener.readerView).replaceItems(result);
        IxleTiaView.getAdapter(scrollListener.readerView).updateBottomLoading(ListChangeType.remove);
    }
}
