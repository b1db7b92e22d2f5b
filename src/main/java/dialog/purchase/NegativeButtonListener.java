/*
 * Forwards a click on the negative button to the dialog's negativeListener, passing the dialog and
 * the clicked view.
 */
package dialog.purchase;

import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {
    public final CustomAlertDialog dialog;

    public NegativeButtonListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.negativeListener.confirm(dialog, v);
    }
}
