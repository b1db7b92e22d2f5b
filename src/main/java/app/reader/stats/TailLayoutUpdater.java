/*
 * Runs after ThanksLayoutTask has put the thanks view into the still-invisible footer, so the
 * footer height is known. If the page cannot hold the footer, it drops the view, empties and hides
 * the footer and clears the cached bitmap. Otherwise it sets the footer's visibility and queues a
 * bitmap redraw.
 */
package app.reader.stats;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Decides whether to display or discard the thanks view and bitmap.
 */
public class TailLayoutUpdater implements Runnable {
    public final ThanksLayoutTask state;
    public final RelativeLayout layout;

    public TailLayoutUpdater(ThanksLayoutTask state, RelativeLayout layout) {
        this.state = state;
        this.layout = layout;
    }

    @Override
    public void run() {
        boolean fits = ThanksTail.canFit(state.tail, state.targetHeight, layout.getHeight());
        if (!fits) {
            ThanksTail.setThanksView(state.tail, (View) null);
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
            ThanksTail.setCachedBitmap(state.tail, (Bitmap) null);
        } else {
            // VISIBLE only when the caller asked for it and invalidateCache has marked the cache
            // stale; otherwise the footer stays GONE.
            layout.setVisibility(state.showWhenReady && ThanksTail.isStale(state.tail) ? View.VISIBLE : View.GONE);
            // A delay of 0 posts ThanksViewUpdater, which redraws the cached bitmap from the now
            // laid-out view.
            state.tail.scheduleRefresh(0);
        }
    }
}
