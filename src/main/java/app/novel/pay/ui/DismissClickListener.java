/*
 * Dismisses the given pay popup controller on any click of the view it is attached to.
 */
package app.novel.pay.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final PayPopupController dialog;

    public DismissClickListener(PayPopupController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
