/*
 * Asks the view's page adapter to rebind all items when run; the adapter must already exist.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ViewRefreshTask implements Runnable {

    public final IxleTiaView view;

    public ViewRefreshTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        IxleTiaView.getPageAdapter(view).notifyDataSetChanged();
    }
}
