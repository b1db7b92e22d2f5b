/*
 * Runnable that calls syncCurrentPage on the reader view it holds when run; it keeps no other
 * state.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ReaderViewRefreshTask implements Runnable {
    public final IxleTiaView view;

    public ReaderViewRefreshTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.syncCurrentPage();
    }
}
