/*
 * Requests the reader's menu layout to be shown or hidden. It computes the final visibility now
 * and posts a LayoutVisibilityTask onto that layout's queue.
 */
package app.reader.stats;

import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.novel.core.menu.BookInfoHelper;

/**
 * Shows the reader's {@code getMenuLayout()} layout only when requested and the reader is active.
 */
public class StatusBarToggleTask implements Runnable {
    public final boolean show;

    public StatusBarToggleTask(DanmuGuide guide, boolean show) {
        this.show = show;
    }

    @Override
    public void run() {
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) {
            return;
        }
        // A request to show turns into a hide while the reader is inactive, so show=true on an
        // inactive reader hides the layout.
        boolean visible = show && BookInfoHelper.isReaderActive();
        RelativeLayout layout = reader.getMenuLayout();
        layout.post(new LayoutVisibilityTask(this, layout, visible));
    }
}
