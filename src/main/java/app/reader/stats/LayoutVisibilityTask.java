/*
 * Shows or hides a layout when run. It uses VISIBLE when visible is true, otherwise GONE, so the
 * hidden layout also gives up its space. StatusBarToggleTask posts it onto the layout's own queue
 * so the change happens on the UI thread.
 */
package app.reader.stats;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Sets visibility on a layout from the layout's message queue.
 */
public class LayoutVisibilityTask implements Runnable {
    public final RelativeLayout layout;
    public final boolean visible;

    public LayoutVisibilityTask(StatusBarToggleTask state, RelativeLayout layout, boolean visible) {
        this.layout = layout;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
