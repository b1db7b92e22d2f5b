/*
 * Press feedback for the toast action area: dims the view on down and restores full opacity on any
 * action except move. Returning false leaves clicks to the view.
 */
package app.toast;

import android.view.MotionEvent;
import android.view.View;

public final class TouchAlphaListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.2f);
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                break;
            default:
                v.setAlpha(1f);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return false;
    }
}
