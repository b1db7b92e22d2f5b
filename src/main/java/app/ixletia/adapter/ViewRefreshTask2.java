package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ViewRefreshTask2 implements Runnable {
    public final IxleTiaView view;

    public ViewRefreshTask2(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Runnable wrapper so the view can be refreshed from a posted task.
        view.refreshView();
    }
}
