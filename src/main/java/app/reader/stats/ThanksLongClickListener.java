package app.reader.stats;

import android.view.View;

/**
 * Long-click handler for the thanks container; does not consume the event.
 */
public class ThanksLongClickListener implements View.OnLongClickListener {
    /**
     * The tail argument is ignored; returning false leaves the event for other handlers.
     */
    public ThanksLongClickListener(ThanksTail tail) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
