/*
 * Click handler that posts the same cancel-code event as DialogCancelClickListener. A
 * DialogResultListener receiving it therefore calls cancel(), not dismiss().
 */
package app.widget.dialog;

import android.view.View;

import app.eventbus.EventBusFactory;

import com.baidu.android.ext.widget.dialog.BdDialog;

public class DialogDismissClickListener implements View.OnClickListener {
    public final BdDialog dialog;

    @Override
    public void onClick(View v) {
        // -100 marks a cancel request
        EventBusFactory.getInstance().core.post(new BdDialog.b.b_2(BdDialog.a(dialog), -100));
    }

    public DialogDismissClickListener(BdDialog dialog) {
        this.dialog = dialog;
    }
}
