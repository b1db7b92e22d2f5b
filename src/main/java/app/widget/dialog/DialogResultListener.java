/*
 * Event-bus result callback that closes the held dialog. It calls cancel() when the event's a
 * field equals the cancel code, and dismiss() for any other value.
 */
package app.widget.dialog;

import app.eventbus.ResultCallback;

import com.baidu.android.ext.widget.dialog.BdDialog;

public class DialogResultListener implements ResultCallback {
    public final BdDialog dialog;

    @Override
    public void onResult(Object obj) {
        // -100 marks a cancel request
        if (((BdDialog.b.b_2) obj).a == -100) {
            dialog.cancel();
        } else {
            dialog.dismiss();
        }
    }

    public DialogResultListener(BdDialog dialog) {
        this.dialog = dialog;
    }
}
