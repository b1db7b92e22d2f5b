/*
 * Forwards a click on the neutral button to the dialog's neutralListener, passing the dialog and
 * the clicked view.
 */
package dialog.purchase;

import android.view.View;

public class NeutralButtonListener implements View.OnClickListener {

    public final CustomAlertDialog dialog;

    public NeutralButtonListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.neutralListener.confirm(dialog, v);
    }
}
