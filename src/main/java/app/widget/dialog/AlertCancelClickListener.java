/*
 * Click handler whose only action is to dismiss the held alert dialog when the view it is attached
 * to is clicked.
 */
package app.widget.dialog;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;

public class AlertCancelClickListener implements View.OnClickListener {
    public final BdAlertDialog dialog;

    public AlertCancelClickListener(BdAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
