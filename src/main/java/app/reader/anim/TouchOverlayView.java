/*
 * View over the page list that turns touches into auto-scroll input. While auto scroll is active
 * it draws the pages itself on every frame. Touches are refused while voice playback runs.
 */
package app.reader.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;

public class TouchOverlayView extends View {
    public final ShiftPageViewController pager;

    public TouchOverlayView(final ShiftPageViewController pager, Context context) {
        super(context);
        this.pager = pager;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        BookReaderBridge reader = (BookReaderBridge) ReaderHost.instance;
        if (reader != null && reader.isVoicePlaying()) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press Y goes into setStartX and press X into setStartY. Each move passes the
                // last stored Y, read through getLastX, and the current Y to applySwipeDelta. Only
                // press and move store the new Y as the last value.
                ShiftPageViewController.setStartX(pager, ev.getY());
                ShiftPageViewController.setStartY(pager, ev.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                AutoScroll.applySwipeDelta((int) ShiftPageViewController.getLastX(pager), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                // handleTap receives press X, press Y, release X and release Y, in that order.
                AutoScroll.handleTap((int) ShiftPageViewController.getStartY(pager), (int) ShiftPageViewController.getStartX(pager), (int) ev.getX(), (int) ev.getY());
                return true;
            default: return true;
        }
        ShiftPageViewController.setLastX(pager, ev.getY());
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (AutoScroll.active) {
            ShiftPageViewController.drawPages(pager, canvas);
            // Calling invalidate inside onDraw schedules the next frame, so drawing repeats until
            // AutoScroll.active turns false.
            invalidate();
        }
    }
}
