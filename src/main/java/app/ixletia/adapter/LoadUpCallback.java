/*
 * Receives the result of an upward chapter fetch started by EndlessScrollListener.loadUp for one
 * chapter index. Both outcomes clear the view's loading-up flag. An error stores the index as the
 * retry index and reloads the current chapter. A non-empty result is inserted into the adapter
 * together with a ChapterLoadHolder, and then the top loading item is removed.
 */
package app.ixletia.adapter;

import java.util.List;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.lifecycle.ChapterLoadCallback;
import app.util.text.builder.TextBuilder;
import app.reader.page.PageItem;

public class LoadUpCallback implements ChapterLoadCallback {

    public final ReaderEndlessScrollListener scrollListener;
    /**
     * Index of the requested chapter; it is read only on error, as the retry index.
     */
    public final int chapterIndex;

    public LoadUpCallback(ReaderEndlessScrollListener scrollListener, int chapterIndex) {
        this.scrollListener = scrollListener;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onError(String message) {
        IxleTiaView.setLoadingUp(this.scrollListener.readerView, false);
        IxleTiaView.setRetryIndex(this.scrollListener.readerView, this.chapterIndex);
        scrollListener.readerView.reloadCurrentChapter();
    }

    @Override
    public void onSuccess(List<PageItem> result) {
        IxleTiaView.setLoadingUp(this.scrollListener.readerView, false);
        ReaderPageAdapter adapter = IxleTiaView.getAdapter(scrollListener.readerView);
        if (adapter == null) {
            return;
        }
        if (result == null || result.size() == 0) {
            return;
        }
        // The holder pairs this callback with the item that TextBuilder.getListItem returns for
        // position 1 of the result.
        PageItem pageItem = (PageItem) TextBuilder.getListItem(result, 1);
        ChapterLoadHolder holder = new ChapterLoadHolder(this, pageItem);
        IxleTiaView.getAdapter(scrollListener.readerView).addItemsWithCallback(result, holder);
        IxleTiaView.getAdapter(scrollListener.readerView).updateTopLoading(ListChangeType.remove);
    }
}
