/*
 * Click handler that dismisses the held alert dialog on any click, with no event posting and no
 * further callback.
 */
package app.widget.dialog;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;

public class AlertDismissClickListener implements View.OnClickListener {
    public final BdAlertDialog dialog;

    public AlertDismissClickListener(BdAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
