/*
 * Declares one callback that takes a MotionEvent and returns a boolean.
 */
package app.zenbezo.touch;

import android.view.MotionEvent;

public interface TouchEventHandler {
    boolean handleTouchEvent(MotionEvent ev);
}
