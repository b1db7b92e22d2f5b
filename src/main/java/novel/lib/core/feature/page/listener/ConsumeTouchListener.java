/*
 * Returning true from onTouch for every event marks it as handled, so the view's own click
 * handling never receives it, whichever view the listener is set on.
 */
package novel.lib.core.feature.page.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Consume touch event to block click event.
 */
public class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener(NovelDownloadListActivity activity) {
    }

    @SuppressLint("ClickableViewAccessibility") @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
