/*
 * Click handler for one indexed dialog button. It posts a BdDialog.b.b_2 event, built from
 * BdDialog.a(dialog) and the button index, on the shared event bus, and then passes the clicked
 * view to the handler stored in the listener's f field.
 */
package app.widget.dialog;

import android.view.View;

import app.eventbus.EventBusFactory;

import com.baidu.android.ext.widget.dialog.BdDialog;

public class DialogButtonClickListener implements View.OnClickListener {
    public final BdDialog dialog;
    public final int buttonIndex;
    public final BdDialog.a listener;

    @Override
    public void onClick(View v) {
        EventBusFactory.getInstance().core.post(new BdDialog.b.b_2(BdDialog.a(dialog), buttonIndex));
        BdDialog.d listener = this.listener.f;
        // The handler in f is optional. When it is null, the click only posts the event.
        if (listener != null) {
            listener.a(v);
        }
    }

    public DialogButtonClickListener(BdDialog dialog, int buttonIndex, BdDialog.a listener) {
        this.dialog = dialog;
        this.buttonIndex = buttonIndex;
        this.listener = listener;
    }
}
