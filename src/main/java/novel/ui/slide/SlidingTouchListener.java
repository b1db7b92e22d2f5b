/*
 * Joins a touch-event handler and a scheme callback into one type and redeclares handleTouchEvent
 * for MotionEvent input.
 */
package novel.ui.slide;

import android.view.MotionEvent;

import app.zenbezo.touch.TouchEventHandler;
import app.zenbezo.SchemeCallback;

public interface SlidingTouchListener extends TouchEventHandler, SchemeCallback {
    @Override
    boolean handleTouchEvent(MotionEvent ev);

}
