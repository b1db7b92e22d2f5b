/*
 * Stores the recycler view's measured height in the view's reader config. ReaderTouchListener
 * replays a touch later while this value is 0.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class HeightMeasureTask implements Runnable {
    public final IxleTiaView view;

    public HeightMeasureTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        IxleTiaView.getReaderConfig(view).measuredHeight = IxleTiaView.getRecyclerView(view).getMeasuredHeight();
    }
}
