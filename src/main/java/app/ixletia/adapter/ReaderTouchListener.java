/*
 * Touch listener for the reader's recycler view. It records each action on the view, keeps the
 * start point, measures drag distance, and on one value may route the touch to a screen region or
 * schedule an edge check. The values 0, 2 and 1 read from getTurnCount match MotionEvent's down,
 * move and up codes. It returns false, so the touch is not consumed here.
 */
package app.ixletia.adapter;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import com.baidu.searchbox.reader.ixletia.view.ChapterFetcher;
import app.reader.stats.ReaderLog;

public class ReaderTouchListener implements View.OnTouchListener {
    public final IxleTiaView view;

    public ReaderTouchListener(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ReaderLog.debug("IxleTiaView", new StringBuilder().append("onTouch: three things").append(event.getAction()).toString());
            IxleTiaView.recordTouchAction(view, event.getAction());
            // The start point is saved here and later used for the drag distances.
            if (IxleTiaView.getTurnCount(view) == 0) {
                IxleTiaView.setTouchDownX(view, event.getX());
                IxleTiaView.setTouchDownY(view, event.getY());
            }

            // Each 2 calls incrementPageCount and stores the absolute X and Y distance from the
            // saved start point.
            if (IxleTiaView.getTurnCount(view) == 2) {
                IxleTiaView.incrementPageCount(view);
                IxleTiaView.setTouchDeltaX(view, Math.abs(event.getX() - IxleTiaView.getTouchDownX(view)));
                IxleTiaView.setTouchDeltaY(view, Math.abs(event.getY() - IxleTiaView.getTouchDownY(view)));
            }

            if (IxleTiaView.getTurnCount(view) == 1) {
                // A region touch is dispatched only while the count is at most 7 and the recycler
                // view's scroll state is 0.
                if (IxleTiaView.getPageCount(view) <= 7 && IxleTiaView.getRecyclerView(view).getScrollState() == 0) {
                    // With no config or a zero height, the touch is replayed in a TouchReplayTask
                    // posted to the recycler view, which measures the height first.
                    if (IxleTiaView.getReaderConfig(view) == null || IxleTiaView.getReaderConfig(view).measuredHeight == 0) {
                        IxleTiaView.setPlayingTtsPage(view, new ChapterFetcher());
                        IxleTiaView.getRecyclerView(view).post(new TouchReplayTask(this, event));
                    } else if (IxleTiaView.getReaderConfig(view).measuredHeight != 0) {
                        IxleTiaView.dispatchRegionTouch(view, IxleTiaView.getReaderConfig(view).measuredHeight, event);
                    }
                }
            }

            if (IxleTiaView.getTurnCount(view) == 1) {
                IxleTiaView.resetTouchState(view, 0);
                // After the reset, a last Y under 200 with a start Y over 200 schedules a
                // PageFlipTask 50 ms later.
                if (IxleTiaView.getTouchLastY(view) < 200.0F && IxleTiaView.getTouchStartY(view) > 200.0F) {
                    IxleTiaView.getRecyclerView(view).postDelayed(new PageFlipTask(this), 50L);
                }
            }

            IxleTiaView.updateTouchAction(view, IxleTiaView.getTurnCount(view));
        } catch (Exception e) {
            Log.e("IxleTiaView", "onTouch failed", e);
            // Any failure clears the touch state, so the next touch starts fresh.
            IxleTiaView.resetTouchState(view, 0);
        }
        return false;
    }
}
