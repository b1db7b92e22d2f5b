/*
 * Forwards scale changes from a sticky progress bar to the auto-scroll menu as speed updates. The
 * start event skips the update when the scale already equals the stored auto_scroll_speed
 * preference, and the end event does nothing.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.AutoScrollMenuView;
import com.baidu.searchbox.reader.view.StickyProgressBar;

import app.reader.anim.AutoScroll;

public class AutoScrollSeekListener implements StickyProgressBar.OnScaleChangeListener {
    public final AutoScrollMenuView autoScrollMenuView;

    public AutoScrollSeekListener(AutoScrollMenuView autoScrollMenuView) {
        this.autoScrollMenuView = autoScrollMenuView;
    }

    @Override
    public void onScaleStart(int scale, int size) {
        // With no stored value the default 4 is compared, so starting a drag at scale 4 sets no
        // speed, while scale 6 does.
        if (scale == AutoScroll.getIntPref("auto_scroll_speed", 4)) {
            return;
        }
        AutoScrollMenuView.setSpeed(this.autoScrollMenuView, scale);
    }

    @Override
    public void onScaleChange(int scale, int size) {
        AutoScrollMenuView.setSpeed(this.autoScrollMenuView, scale);
    }

    @Override
    public void onScaleEnd(int scale, int size) {
        // no-op
    }
}
