/*
 * Passes each touch event to the held GestureDetector. It reports the event as consumed only when
 * the detector handled it, so unhandled touches fall through to the view's own touch handling.
 */
package app.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

public class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(BdActionBar actionBar, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event))
            return true;

        return false;
    }
}
