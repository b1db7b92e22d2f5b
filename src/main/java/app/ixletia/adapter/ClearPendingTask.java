/*
 * When run, and only while the view reports a pending clear, removes the adapter's bottom loading
 * item and sets the loading flag false.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ClearPendingTask implements Runnable {
    public final IxleTiaView view;

    public ClearPendingTask(IxleTiaView ixleTiaView) {
        this.view = ixleTiaView;
    }

    @Override
    public void run() {
        if (IxleTiaView.isPendingClear(view)) {
            IxleTiaView.getAdapter(view).updateBottomLoading(ListChangeType.remove);
            IxleTiaView.updateLoadingFlag(view, false);
        }
    }
}
