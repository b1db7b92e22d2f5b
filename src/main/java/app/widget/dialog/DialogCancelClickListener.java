/*
 * Click handler that asks for cancellation over the event bus and does not close the dialog
 * itself. DialogResultListener calls cancel() for events whose a field holds this code.
 */
package app.widget.dialog;

import android.view.View;

import app.eventbus.EventBusFactory;

import com.baidu.android.ext.widget.dialog.BdDialog;

public class DialogCancelClickListener implements View.OnClickListener {
    public final BdDialog dialog;

    @Override
    public void onClick(View v) {
        // -100 marks a cancel request
        EventBusFactory.getInstance().core.post(new BdDialog.b.b_2(BdDialog.a(dialog), -100));
    }

    public DialogCancelClickListener(BdDialog dialog) {
        this.dialog = dialog;
    }
}
