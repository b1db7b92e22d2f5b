/*
 * Wraps view.refreshView() as a Runnable, so it can be posted like the other tasks in this
 * package.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class FullRefreshTask implements Runnable {
    public final IxleTiaView view;

    public FullRefreshTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshView();
    }
}
