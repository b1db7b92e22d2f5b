/*
 * Forwards a click on the positive button to the dialog's positiveListener, passing the dialog and
 * the clicked view.
 */
package dialog.purchase;

import android.view.View;

public class PositiveButtonListener implements View.OnClickListener {

    public final CustomAlertDialog dialog;

    public PositiveButtonListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.positiveListener.confirm(dialog, v);
    }
}
