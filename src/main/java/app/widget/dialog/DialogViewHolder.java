/*
 * Looks up the standard parts of an alert dialog layout by resource id and keeps them in public
 * fields. It also holds display options and dialog listeners, which start unset or at defaults and
 * are filled in by callers. The constructor only performs the lookups and sets defaults: it
 * attaches no listener and changes no view.
 */
package app.widget.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxScrollView;
import com.example.novelaarmerge.R;

public class DialogViewHolder {
    public TextView messageView;
    public TextView titleView;
    public TextView negativeButton;
    public TextView neutralButton;
    public TextView positiveButton;
    public LinearLayout titlePanel;
    public LinearLayout messageContent;
    public LinearLayout buttonPanel;
    public View divider2;
    public View divider3;
    public View divider4;
    public RelativeLayout searchboxPanel;

    /**
     * The type is a boxed Boolean, so the field can also hold null. The constructor starts it at
     * true.
     */
    public Boolean cancelable;
    /**
     * The constructor starts this field and layoutHeight at -1. Nothing in this class reads either
     * value.
     */
    public int gravity;
    public int layoutHeight;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnShowListener onShowListener;
    public DialogInterface.OnKeyListener onKeyListener;
    /**
     * Starts null. Callers set it to receive the dialog together with this holder.
     */
    public DialogViewBinder viewBinder;

    /**
     * Each lookup yields null when the id is absent from dialogView, and that null is stored. A
     * view of another type under the same id makes the cast throw ClassCastException.
     */
    public DialogViewHolder(ViewGroup dialogView) {
        cancelable = true;
        gravity = -1;
        layoutHeight = -1;
        titlePanel = (LinearLayout) dialogView.findViewById(R.id.title_panel);
        titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
        messageContent = (LinearLayout) dialogView.findViewById(R.id.dialog_message_content);
        positiveButton = (TextView) dialogView.findViewById(R.id.positive_button);
        negativeButton = (TextView) dialogView.findViewById(R.id.negative_button);
        neutralButton = (TextView) dialogView.findViewById(R.id.neutral_button);
        divider3 = dialogView.findViewById(R.id.divider3);
        divider4 = dialogView.findViewById(R.id.divider4);
        dialogView.findViewById(R.id.dialog_customPanel);
        FrameLayout dialog_content = (FrameLayout) dialogView.findViewById(R.id.dialog_custom_content);
        ImageView iconView = (ImageView) dialogView.findViewById(R.id.dialog_icon);
        searchboxPanel = (RelativeLayout) dialogView.findViewById(R.id.searchbox_alert_dialog);
        divider2 = dialogView.findViewById(R.id.divider2);
        BoxScrollView messageScrollView = (BoxScrollView) dialogView.findViewById(R.id.message_scrollview);
        buttonPanel = (LinearLayout) dialogView.findViewById(R.id.btn_panel);
        dialogView.findViewById(R.id.dialog_customPanel);
    }
}
