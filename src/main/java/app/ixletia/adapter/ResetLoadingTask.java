/*
 * When run, sets the view's loading flag true, then removes the adapter's top loading item only if
 * isLoadingFlag reports true afterwards.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ResetLoadingTask implements Runnable {
    public final IxleTiaView view;

    public ResetLoadingTask(IxleTiaView ixleTiaView) {
        this.view = ixleTiaView;
    }

    @Override
    public void run() {
        IxleTiaView.setLoadingFlag(this.view, true);
        if (IxleTiaView.isLoadingFlag(this.view)) {
            IxleTiaView.getAdapter(this.view).updateTopLoading(ListChangeType.remove);
        }
    }
}
