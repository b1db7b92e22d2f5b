/*
 * Callback for a go-to-position request on the reader view, tied to one page index. Each of the
 * two outcomes is posted to the main thread as a notifier task that updates the menu view. The
 * index they report is the one given at construction, not the pageIndex passed to
 * onPositionReached.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.ixletia.executor.MainThreadExecutor;

public class ReaderLoadListener implements IxleTiaView.GotoPositionCallback {
    public final IxleTiaActivity activity;
    public final int pageIndex;

    public ReaderLoadListener(IxleTiaActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onPositionReached(int pageIndex, int textIndex) {
        MainThreadExecutor.post(new ReaderSuccessNotifier(this));
    }

    @Override
    public void onError(int mLoadStatus, String message) {
        MainThreadExecutor.post(new ReaderErrorNotifier(this));
    }
}
