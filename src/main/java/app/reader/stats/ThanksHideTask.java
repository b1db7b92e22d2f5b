/*
 * Posted through runOnUiThread by ThanksTail.hideThanks. It empties the footer, drops the thanks
 * view reference so the next layout pass inflates a new one through createView, and hides the
 * footer with GONE. cachedBitmap is left as it is.
 */
package app.reader.stats;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Clears and hides the thanks view on the UI thread.
 */
public class ThanksHideTask implements Runnable {
    public final ThanksTail tail;
    public final RelativeLayout layout;

    public ThanksHideTask(ThanksTail tail, RelativeLayout layout) {
        this.tail = tail;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.removeAllViews();
        ThanksTail.setThanksView(tail, (View) null);
        layout.setVisibility(View.GONE);
    }
}
