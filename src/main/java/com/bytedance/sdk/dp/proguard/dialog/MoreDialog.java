/*
 * Builds the sheet's rows fresh on every show() and reports a tapped row to the ActionListener as
 * a fixed string key. Report and privacy rows can be turned off before show(). Copy link, dislike
 * and cancel are always added, and the rows keep this top-to-bottom order.
 */
package com.bytedance.sdk.dp.proguard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

/**
 * The "more" sheet of a video: report, copy link, privacy settings, dislike.
 */
public class MoreDialog extends Dialog {
    private ActionListener listener;
    private boolean showPrivacy = true;
    private boolean showReport = true;

    private MoreDialog(Activity activity) {
        super(activity);
    }

    public static MoreDialog create(Activity activity) {
        return new MoreDialog(activity);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setShowPrivacy(boolean show) {
        this.showPrivacy = show;
    }

    public void setShowReport(boolean show) {
        this.showReport = show;
    }

    @Override
    public void show() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (showReport) {
            // Row order here is the order on screen, since each addAction appends to the vertical
            // layout.
            addAction(root, R.id.ttdp_more_report, R.string.ttdp_str_report, "report");
        }
        addAction(root, R.id.ttdp_more_copy_link, R.string.ttdp_str_copy_link, "copy_link");
        if (showPrivacy) {
            addAction(root, R.id.ttdp_more_privacy, R.string.ttdp_str_privacy_setting, "privacy_setting");
        }
        addAction(root, R.id.ttdp_more_dislike, R.string.ttdp_str_dislike, "dislike");
        // The cancel row carries a null key, so tapping it only closes the dialog.
        addAction(root, R.id.ttdp_more_cancel, R.string.ttdp_str_cancel, null);
        // Because the content view is replaced each time, setShowReport or setShowPrivacy calls
        // made between two show() calls take effect on the second.
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        super.show();
    }

    private void addAction(LinearLayout root, int id, int text, final String key) {
        TextView action = new TextView(getContext());
        action.setId(id);
        action.setText(text);
        action.setTextColor(0xFF222222);
        action.setGravity(Gravity.CENTER);
        // 14 dp turned into pixels; at density 3 the padding is 42 on every side.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        action.setPadding(pad, pad, pad, pad);
        action.setOnClickListener(v -> {
            // Dismisses first, then calls the listener, so the listener runs with the sheet
            // already closing; a null listener only closes it.
            dismiss();
            if (key != null && listener != null) {
                listener.onAction(key);
            }
        });
        root.addView(action);
    }

    public interface ActionListener {
        void onAction(String actionKey);
    }
}
