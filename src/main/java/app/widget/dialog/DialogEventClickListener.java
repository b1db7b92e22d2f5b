/*
 * Click handler for an indexed button. It reaches the dialog through the builder's dialog field
 * and posts a BdDialog.b.b_2 event with the button index on the event bus. It then hands the
 * clicked view to the handler in the listener's f field.
 */
package app.widget.dialog;

import android.view.View;

import app.eventbus.EventBusFactory;

import com.baidu.android.ext.widget.dialog.BdDialog;

public class DialogEventClickListener implements View.OnClickListener {
    public final BdDialog.e dialogBuilder;
    public final int buttonIndex;
    public final BdDialog.a listener;

    @Override
    public void onClick(View v) {
        EventBusFactory.getInstance().core.post(new BdDialog.b.b_2(BdDialog.a(dialogBuilder.dialog), buttonIndex));
        BdDialog.d listener = this.listener.f;
        // The handler is optional. When f is null, the click only posts the event.
        if (listener != null) {
            listener.a(v);
        }
    }

    public DialogEventClickListener(BdDialog.e dialogBuilder, int buttonIndex, BdDialog.a listener) {
        this.dialogBuilder = dialogBuilder;
        this.buttonIndex = buttonIndex;
        this.listener = listener;
    }
}
