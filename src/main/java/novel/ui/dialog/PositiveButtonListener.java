/*
 * Click handler for a dialog's positive button. It reports -1, the value of
 * DialogInterface.BUTTON_POSITIVE, to the builder's dialog, dismisses the dialog, and then passes
 * the same code to an optional listener.
 */
package novel.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

public class PositiveButtonListener implements View.OnClickListener {
    public final BoxAlertDialog.Builder builder;
    public final DialogInterface.OnClickListener listener;

    public PositiveButtonListener(BoxAlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss is requested before the listener runs, and builder.dialog must be non-null by
        // the time of the click.
        builder.dialog.onItemChanged(-1);
        builder.dialog.dismiss();
        if (null != listener) {
            listener.onClick(builder.dialog, -1);
        }
    }
}
