/*
 * Lets ListViewHolder.isAtTop decide whether the list's touches are consumed.
 */
package app.novel.pay.preview;

import android.view.MotionEvent;
import android.view.View;

public class TouchFlagListener implements View.OnTouchListener {
    public final ListViewHolder state;

    public TouchFlagListener(ListViewHolder state) {
        this.state = state;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When isAtTop is true, this consumes every touch event on the list.
        return state.isAtTop;
    }
}
