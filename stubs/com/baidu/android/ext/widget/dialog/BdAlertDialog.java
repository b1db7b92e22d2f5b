// Stand-in for the host app's alert dialog (com.baidu.android.ext.widget.dialog.BdAlertDialog): a title, a message whose
// links darken while pressed, and OK / Cancel buttons that close it; its colours follow the night mode.
package com.baidu.android.ext.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.NightMode;
import app.ui.view.LinkTouchMovementMethod;
import app.widget.dialog.AlertCancelClickListener;
import app.widget.dialog.AlertDismissCallback;
import app.widget.dialog.AlertDismissClickListener;
import app.widget.dialog.AlertLinkColorListener;

public class BdAlertDialog extends Dialog {

    private final CharSequence titleText;
    private final CharSequence messageText;
    private LinearLayout panel;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;

    public BdAlertDialog(Context context, CharSequence title, CharSequence message) {
        super(context);
        titleText = title;
        messageText = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        titleView = new TextView(getContext());
        titleView.setText(titleText);
        titleView.setTextSize(17);
        panel.addView(titleView);
        messageView = new TextView(getContext());
        messageView.setText(messageText);
        messageView.setPadding(0, pad, 0, pad);
        LinkTouchMovementMethod linkMethod = new LinkTouchMovementMethod();
        linkMethod.clickListener = new AlertLinkColorListener(this, getContext().getResources());
        messageView.setMovementMethod(linkMethod);
        panel.addView(messageView);
        LinearLayout buttons = new LinearLayout(getContext());
        negativeButton = newButton(android.R.string.cancel);
        negativeButton.setOnClickListener(new AlertCancelClickListener(this));
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        positiveButton = newButton(android.R.string.ok);
        positiveButton.setOnClickListener(new AlertDismissClickListener(this));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
        setContentView(panel);
        b();
        d();
    }

    private TextView newButton(int textId) {
        TextView button = new TextView(getContext());
        button.setText(textId);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        return button;
    }

    @Override
    protected void onStart() {
        super.onStart();
        NightMode.addListener(this, new AlertDismissCallback(this));
    }

    @Override
    protected void onStop() {
        NightMode.removeListener(this);
        super.onStop();
    }

    /** Colours of the panel, title and message for the current night mode. */
    public void b() {
        boolean night = NightMode.isNightMode();
        panel.setBackgroundColor(night ? 0xFF2A2A2A : 0xFFFFFFFF);
        titleView.setTextColor(night ? 0xFFBBBBBB : 0xFF1F1F1F);
        messageView.setTextColor(night ? 0xFF999999 : 0xFF555555);
    }

    /** Colours of the buttons for the current night mode. */
    public void d() {
        int color = NightMode.isNightMode() ? 0xFF4A6FB5 : 0xFF3C76FF;
        positiveButton.setTextColor(color);
        negativeButton.setTextColor(color);
    }

    public static TextView a(BdAlertDialog dialog) {
        return dialog.messageView;
    }
}
