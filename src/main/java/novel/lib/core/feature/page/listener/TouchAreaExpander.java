/*
 * Passes touches on to a target view when they fall within a vertical band around the target's hit
 * rectangle, widened by topSlop above and bottomSlop below. Events inside the band are rebuilt in
 * the target's coordinates, and the target's result is returned. Outside the band, only up and
 * cancel events reach the target, unchanged, and false is returned.
 */
package novel.lib.core.feature.page.listener;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

/**
 * Expand touch area to detect touch outside of this view.
 */
public class TouchAreaExpander implements View.OnTouchListener {
    public final View target;
    public final int topSlop;
    public final int bottomSlop;

    public TouchAreaExpander(NovelVoicePlayerActivity activity,View target, int topSlop, int bottomSlop) {
        this.target=target;
        this.topSlop = topSlop;
        this.bottomSlop = bottomSlop;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        Rect farRect = new Rect();
        target.getHitRect(farRect);

        if (event.getY() >= farRect.top - topSlop && event.getY() <= farRect.bottom + bottomSlop) {
            // The forwarded event is pinned to the target's vertical centre in its own
            // coordinates, e.g. height 40 gives Y 20.
            float offsetY = farRect.height() / 2;

            // X is made relative to the target's left edge and clamped to its width; for example,
            // left 100 and width 200 turn an X of 350 into 200.
            float offsetX = event.getX() - farRect.left;
            if (offsetX < 0) offsetX = 0;
            if (offsetX > farRect.width()) offsetX = farRect.width();

            event =
                    MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), offsetX, offsetY,
                            event.getMetaState());

            return target.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            target.onTouchEvent(event);
        }

        return false;
    }
}
