package lib.novel.core.reader.view.listener;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

/**
 * Widens the voice player's seek bar for the finger: a touch on its row, up to the given pixels
 * above and below the bar, goes to the bar at the same height as its middle.
 */
public class SeekBarTouchListener implements View.OnTouchListener {
    public final NovelVoicePlayerActivity activity;
    public final View seekBar;
    public final int extraTop;
    public final int extraBottom;

    public SeekBarTouchListener(NovelVoicePlayerActivity activity, View seekBar, int extraTop, int extraBottom) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.extraTop = extraTop;
        this.extraBottom = extraBottom;
    }

    @Override
    public boolean onTouch(View container, MotionEvent event) {
        if (seekBar == null) {
            return false;
        }
        Rect bounds = new Rect();
        seekBar.getHitRect(bounds);
        if (event.getY() < bounds.top - extraTop || event.getY() > bounds.bottom + extraBottom) {
            return false;
        }
        float x = event.getX() - bounds.left;
        float y = bounds.height() / 2f;
        MotionEvent forwarded = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                x, y, event.getMetaState());
        boolean handled = seekBar.onTouchEvent(forwarded);
        forwarded.recycle();
        return handled;
    }
}
