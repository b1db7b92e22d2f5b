/*
 * Consumes ACTION_MOVE (action 2) touches so the view does not process them; every other action
 * passes through.
 */
package app.novel.pay.preview;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件监听：拦截移动（ACTION_MOVE）事件。
 */
public class MoveTouchListenerI implements View.OnTouchListener {

    public MoveTouchListenerI(PayPreviewView owner) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == 2;
    }
}
