/*
 * Closes the pay menu popup through its controller whenever the button is clicked.
 */
package app.novel.pay.ui;

import android.view.View;

public class DismissButtonListener implements View.OnClickListener {
    public final PayMenuPopup dialog;

    public DismissButtonListener(PayMenuPopup dialog, PayPopupController popupController) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.controller.dismiss();
    }
}
