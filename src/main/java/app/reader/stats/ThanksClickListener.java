package app.reader.stats;

import android.view.View;

/**
 * Click handler for the thanks container; does nothing on click.
 */
public class ThanksClickListener implements View.OnClickListener {
    /**
     * The tail argument is ignored.
     */
    public ThanksClickListener(ThanksTail tail) {
    }

    @Override
    public void onClick(View v) {
    }
}
