/*
 * Receives the result of a chapter load started for a jump from one position to another and routes
 * it onward. Non-empty page data goes to a ChapterLoadTask on the UI thread, empty or null data
 * ends with error -2, and a load error schedules a RetryLoadTask after 100 ms. The
 * scrolling-chapter flag is cleared on both the success and the error path.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.stats.ReaderLog;
import app.reader.page.PageItem;

public class PageLoadCallback implements ChapterLoadCallback {
    public final IxleTiaView readerView;
    public final IxleTiaView.GotoPositionCallback listener;
    public final int fromPosition;
    public final int toPosition;
    public final int mode;
    public final String key;

    public PageLoadCallback(IxleTiaView readerView, IxleTiaView.GotoPositionCallback listener,
                           int fromPosition, int toPosition, int mode, String key) {
        this.readerView = readerView;
        this.listener = listener;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.mode = mode;
        this.key = key;
    }

    @Override
    public void onSuccess(List<PageItem> data) {
        // The flag is cleared before any check, so it cannot stay set after the empty-data return.
        IxleTiaView.setScrollingChapter(this.readerView, false);
        if (data == null || data.size() == 0) {
            if (this.listener != null) {
                this.listener.onError(-2, "data is empty");
            }
            if (IxleTiaView.isLoadingState(this.readerView)) {
                IxleTiaView.resetLoadingView(this.readerView);
            }
            return;
        }

        // The task changes the adapter and scrolls the list, so it is posted to the UI thread.
        MainThreadExecutor.runOnUiThread(new ChapterLoadTask(this, data));
    }

    @Override
    public void onError(String errMessage) {
        ReaderLog.debug("IxleTiaView", "goToPosition onError:" + errMessage);
        IxleTiaView.setScrollingChapter(this.readerView, false);
        // Posting through the view delays the retry by 100 ms; the retry does not load again but
        // only scrolls within the pages already present.
        this.readerView.postDelayed(new RetryLoadTask(this), 100);
    }
}
