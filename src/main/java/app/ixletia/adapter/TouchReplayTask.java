/*
 * Delayed form of a region touch, used while the reader config has no measured height. It
 * dispatches the saved event with the recycler view's current measured height, then stores that
 * height in the config. Later touches then dispatch directly in ReaderTouchListener.
 */
package app.ixletia.adapter;

import android.view.MotionEvent;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class TouchReplayTask implements Runnable {
    public final ReaderTouchListener touchListener;
    public final MotionEvent event;

    public TouchReplayTask(ReaderTouchListener touchListener, MotionEvent event) {
        this.touchListener = touchListener;
        this.event = event;
    }

    @Override
    public void run() {
        IxleTiaView.dispatchRegionTouch(touchListener.view, IxleTiaView.getRecyclerView(touchListener.view).getMeasuredHeight(), event);
        // Storing the height after the dispatch gives the next touch a non-zero height, so no
        // replay is needed.
        IxleTiaView.getReaderConfig(touchListener.view).measuredHeight = IxleTiaView.getRecyclerView(touchListener.view).getMeasuredHeight();
    }
}
