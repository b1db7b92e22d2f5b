/*
 * Holds direct references to the views of an alert dialog layout, found once by id in a given
 * container, along with listener and selection settings kept beside them. The container must
 * already hold that layout when the constructor runs. Every field is public and is read or changed
 * directly, since there are no accessors.
 */
package novel.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxScrollView;
import com.example.novelaarmerge.R;

public class AlertViewHolder {

    public TextView titleView;
    public View divider2;
    public AlignTextView messageView;
    public LinearLayout messageContent;
    public TextView positiveButton;
    public RelativeLayout alertRoot;
    public LinearLayout titlePanel;
    public TextView negativeButton;
    public TextView neutralButton;
    public View divider3;
    public View divider4;
    public FrameLayout customContent;
    public LinearLayout buttonPanel;

    /**
     * findViewById returns null for an id the container lacks, which leaves that field null. A
     * view of an unexpected type under a known id fails its cast with ClassCastException at
     * construction.
     */
    public AlertViewHolder(ViewGroup container) {
        titlePanel = (LinearLayout) container.findViewById(R.id.title_panel);

        titleView = (TextView) container.findViewById(R.id.dialog_title);

        messageView = (AlignTextView) container.findViewById(R.id.dialog_message);
        messageContent = (LinearLayout) container.findViewById(R.id.dialog_message_content);

        positiveButton = (TextView) container.findViewById(R.id.positive_button);
        negativeButton = (TextView) container.findViewById(R.id.negative_button);
        neutralButton = (TextView) container.findViewById(R.id.neutral_button);
        divider3 = container.findViewById(R.id.divider3);
        divider4 = container.findViewById(R.id.divider4);
        View customPanel = container.findViewById(R.id.dialog_customPanel);

        customContent = (FrameLayout) container.findViewById(R.id.dialog_custom_content);
        ImageView messageIcon = (ImageView) container.findViewById(R.id.dialog_icon);
        alertRoot = (RelativeLayout) container.findViewById(R.id.searchbox_alert_dialog);
        divider2 = container.findViewById(R.id.divider2);

        BoxScrollView scrollView = (BoxScrollView) container.findViewById(R.id.message_scrollview);
        buttonPanel = (LinearLayout) container.findViewById(R.id.btn_panel);
        customPanel = container.findViewById(R.id.dialog_customPanel);
    }

    /**
     * All four listener fields start as null. The holder only stores them and never calls them
     * itself.
     */
    public DialogInterface.OnKeyListener keyListener;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Boxed Boolean starting at true. As a wrapper it can also be set to null, and unboxing null
     * would throw.
     */
    public Boolean cancelable = true;
    /**
     * Both positions start at -1, which is below every valid list index (0 or more).
     */
    public int selectedPosition = -1;
    public int defaultPosition = -1;
    /**
     * Optional hook that receives this holder through CustomViewBinder.bind, and is null by
     * default.
     */
    public CustomViewBinder customizer;

}
