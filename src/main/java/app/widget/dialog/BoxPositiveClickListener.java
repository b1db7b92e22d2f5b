/*
 * Click handler for the positive button of the dialog held in the builder's b field. It passes
 * BUTTON_POSITIVE to that dialog's a method, dismisses the dialog, and then notifies the client
 * listener.
 */
package app.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

public class BoxPositiveClickListener implements View.OnClickListener {
    public final BoxAlertDialog.Builder builder;
    public final DialogInterface.OnClickListener listener;

    public BoxPositiveClickListener(BoxAlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        builder.b.a(DialogInterface.BUTTON_POSITIVE);
        builder.b.dismiss();
        // The listener is optional. When it is null the dialog is still dismissed.
        if (listener != null) {
            listener.onClick(builder.b, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
