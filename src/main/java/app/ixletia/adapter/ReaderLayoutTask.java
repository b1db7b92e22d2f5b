/*
 * Runnable that, when run, asks IxleTiaView to update the current page of the view it holds.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ReaderLayoutTask implements Runnable {
    public final IxleTiaView view;

    public ReaderLayoutTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        IxleTiaView.updateCurrentPage(this.view);
    }
}
