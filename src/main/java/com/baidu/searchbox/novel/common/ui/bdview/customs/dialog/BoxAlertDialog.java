/*
 * Builds a full-window alert dialog with a title, a message or custom content, and up to three
 * buttons. The dialog inflates its layout in its constructor. Builder then creates the dialog and
 * wraps its decor view in an AlertViewHolder, and every setter writes straight into those views or
 * into holder fields. create() copies the cancel, dismiss, show and key settings onto the dialog,
 * applies colors and backgrounds, and runs any customizer. show() calls create() before it
 * displays the dialog. The dialog keeps a reference back to its Builder, which SingleChoiceDialog
 * reads.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import novel.ui.dialog.AlertViewHolder;
import novel.ui.dialog.NegativeButtonListener;
import novel.ui.dialog.PositiveButtonListener;

public class BoxAlertDialog extends BaseDialog {
    /**
     * Set by the Builder constructor and again by create(). It stays null when the dialog is built
     * without a Builder.
     */
    public Builder builder;

    public BoxAlertDialog(Context context, int theme) {
        super(context, theme);
        initLayout();
    }

    /**
     * 初始化视图
     */
    public void initLayout() {
        setContentView(R.layout.novel_customs_custom_dialog_layout);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
    }

    public void onItemChanged(int which) {
    }

    public static class Builder {
        /**
         * When true, show() switches the window to TYPE_SYSTEM_ALERT before showing it.
         */
        public boolean useSystemWindow = false;
        public final BoxAlertDialog dialog;
        public final AlertViewHolder views;
        public Context context;
        /**
         * Fixed pixel height given to the button panel whenever setCustomView or setMessage
         * re-anchors it.
         */
        public int buttonsHeight;

        static {
            int negativeTitleRes = R.string.dialog_negative_title_cancel;
            int positiveTitleRes = R.string.dialog_positive_title_ok;
        }

        public Builder(Context context) {
            // createDialog can be overridden, so a subclass Builder such as
            // SingleChoiceDialog.Builder chooses the dialog type here. The override runs before
            // any subclass constructor body, so it must not rely on subclass fields.
            dialog = createDialog(context);
            dialog.builder = this;
            // The holder is built from the decor view after the dialog constructor has already
            // called initLayout.
            views = new AlertViewHolder((ViewGroup) dialog.getWindow().getDecorView());
            this.context = context;

            buttonsHeight = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);
        }

        public BoxAlertDialog createDialog(Context context) {
            return new BoxAlertDialog(context, R.style.NoTitleDialog);
        }

        /**
         * 创建dialog中的元素，绑定数据和事件
         */
        public BoxAlertDialog create() {
            dialog.setCancelable(views.cancelable);
            // A cancelable dialog still ignores touches outside it. With setCancelable(false),
            // setCanceledOnTouchOutside is not called here.
            if (views.cancelable) {
                dialog.setCanceledOnTouchOutside(false);
            }
            // Listeners are copied from the holder only at this point, so setOnDismissListener
            // must come before create() or show().
            dialog.setOnCancelListener(views.cancelListener);
            dialog.setOnDismissListener(views.dismissListener);
            dialog.setOnShowListener(views.showListener);
            if (views.keyListener != null) {
                dialog.setOnKeyListener(views.keyListener);
            }
            // The theme is applied before the customizer, so colors the customizer sets are not
            // overwritten by applyTheme.
            applyTheme();
            if (views.customizer != null) {
                views.customizer.bind(dialog, views);
            }
            dialog.builder = this;
            return dialog;
        }

        public Resources getResources2() {
            return context.getResources();
        }


        /**
         * Unlike the CharSequence overload, an empty resource string does not hide the title
         * panel.
         */
        public Builder setTitle(int strId) {
            views.titleView.setText(context.getText(strId));
            return this;
        }

        public Builder setTitle(CharSequence title) {
            // Null or empty text hides the whole title panel. Non-empty text does not re-show a
            // panel hidden earlier.
            if (!TextUtils.isEmpty(title)) {
                views.titleView.setText(title);
            } else {
                setTitleHidden(true);
            }
            return this;
        }

        /**
         * Replaces any earlier custom view and anchors the button panel below the custom panel at
         * buttonsHeight. setMessage re-anchors it below the message instead, so whichever of the
         * two is called last decides the layout.
         */
        public Builder setCustomView(View customView) {
            views.customContent.removeAllViews();
            views.customContent.addView(customView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight);
            params.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
            views.buttonPanel.setLayoutParams(params);
            return this;
        }

        public Builder setMessage(String message) {
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }

            // A null message still shows the message container but keeps the old text and the old
            // button-panel position.
            if (message != null) {
                views.messageView.setText(message);
                updateMessageLayout();
            }
            return this;
        }

        public Builder setMessage(int messageId) {
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }
            views.messageView.setText(context.getText(messageId));
            updateMessageLayout();
            return this;
        }

        /**
         * The text and listener go to the view held in views.negativeButton, wrapped in a
         * NegativeButtonListener built with this Builder. Empty text hides that view. divider3 is
         * shown only while this view and views.positiveButton are both visible. For example,
         * setNegativeButton("Cancel", l) followed by this call with "OK" leaves both buttons and
         * the divider visible.
         */
        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                views.negativeButton.setVisibility(View.GONE);
                if (views.positiveButton.getVisibility() == View.VISIBLE) {
                    views.divider3.setVisibility(View.GONE);
                }
            } else {
                views.negativeButton.setVisibility(View.VISIBLE);
                if (views.positiveButton.getVisibility() == View.VISIBLE) {
                    views.divider3.setVisibility(View.VISIBLE);
                }
                views.negativeButton.setText(text);
                views.negativeButton.setOnClickListener(new NegativeButtonListener(this, listener));
            }
            return this;
        }

        /**
         * Mirror of setPositiveButton: it fills the view held in views.positiveButton and wraps
         * the listener in a PositiveButtonListener.
         */
        public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                views.positiveButton.setVisibility(View.GONE);
                if (views.negativeButton.getVisibility() == View.VISIBLE) {
                    views.divider3.setVisibility(View.GONE);
                }
            } else {
                views.positiveButton.setVisibility(View.VISIBLE);
                if (views.negativeButton.getVisibility() == View.VISIBLE) {
                    views.divider3.setVisibility(View.VISIBLE);
                }
                views.positiveButton.setText(text);
                views.positiveButton.setOnClickListener(new PositiveButtonListener(this, listener));
            }
            return this;
        }

        public Builder setPositiveButton(int strId, final DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(strId), listener);
        }

        public Builder setNegativeButton(int strId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(strId), listener);
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            views.dismissListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            views.cancelable = cancelable;
            return this;
        }

        public Builder setTitleHidden(boolean hidden) {
            views.titlePanel.setVisibility(hidden ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setNegativeTextColorRes(int colorRes) {
            return setNegativeTextColor(getResources2().getColor(colorRes));
        }

        /**
         * The color is also stored in views.selectedPosition. applyTheme uses that stored value in
         * place of the default unless it is -1. Opaque white has the int value -1, so it falls
         * back to the default color once create() runs.
         */
        public Builder setNegativeTextColor(int color) {
            views.selectedPosition = color;
            views.positiveButton.setTextColor(color);
            return this;
        }

        /**
         * This method and the next two act on views.positiveButton, the same view that
         * setNegativeButton fills.
         */
        public void setNegativeText(String text) {
            views.positiveButton.setText(text);
        }

        public void setNegativeEnabled(boolean enabled) {
            views.positiveButton.setEnabled(enabled);
        }

        public boolean isNegativeVisible() {
            return views.positiveButton != null && views.positiveButton.getVisibility() == View.VISIBLE;
        }

        /**
         * Checks the three buttons in turn and returns the visible one only when exactly one is
         * visible. With none visible, or with two or more (for example after both button setters
         * got text), it returns null.
         */
        public TextView getSingleButton() {
            TextView tv = null;
            int count = 0;
            if (views.positiveButton != null && views.positiveButton.getVisibility() == View.VISIBLE) {
                tv = views.positiveButton;
                count++;
            }
            if (views.negativeButton != null && views.negativeButton.getVisibility() == View.VISIBLE) {
                tv = views.negativeButton;
                count++;
            }
            if (views.neutralButton != null && views.neutralButton.getVisibility() == View.VISIBLE) {
                tv = views.neutralButton;
                count++;
            }

            return count == 1 ? tv : null;
        }

        public final void updateMessageLayout() {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight);
            params.addRule(RelativeLayout.BELOW, R.id.dialog_message_content);
            views.buttonPanel.setLayoutParams(params);
        }

        /**
         * Colors are read from resources on each call. Button text colors take the overrides in
         * selectedPosition and defaultPosition whenever those are not -1.
         */
        public final void applyTheme() {
            int dialogTitleNightColor = getResources2().getColor(R.color.dialog_title_text_color);
            int dialogBtnNightColor = getResources2().getColor(R.color.dialog_btn_text_color);
            int dialogBtnTextDefaultNightColor = getResources2().getColor(R.color.dialog_btn_text_color);
            int boxDialogMessageTextNightColor = getResources2().getColor(R.color.box_dialog_message_text_color);
            int dialogGrayNightColor = getResources2().getColor(R.color.dialog_gray);

            views.alertRoot.setBackground(getResources2().getDrawable(R.drawable.novel_styles_custom_dialog_corner_bg));

            views.titleView.setTextColor(dialogTitleNightColor);
            views.messageView.setTextColor(boxDialogMessageTextNightColor);

            views.positiveButton.setTextColor(views.selectedPosition == -1 ? dialogBtnTextDefaultNightColor : views.selectedPosition);
            views.negativeButton.setTextColor(views.defaultPosition == -1 ? dialogBtnNightColor : views.defaultPosition);

            views.neutralButton.setTextColor(dialogBtnNightColor);
            views.divider2.setBackgroundColor(dialogGrayNightColor);
            views.divider3.setBackgroundColor(dialogGrayNightColor);
            views.divider4.setBackgroundColor(dialogGrayNightColor);

            views.positiveButton.setBackground(getResources2().getDrawable(R.drawable.novel_styles_custom_dialog_btn_right_corner_bg_selector));
            views.negativeButton.setBackground(getResources2().getDrawable(R.drawable.novel_styles_custom_dialog_btn_left_corner_bg_selector));
            views.neutralButton.setBackgroundColor(getResources2().getColor(R.color.novel_styles_custom_dialog_btn_bg_selector));

            // Runs last so that a lone visible button gets this background in place of the left or
            // right one set above. Button visibility must therefore be settled before create().
            TextView single = getSingleButton();
            if (single != null) {
                single.setBackground(getResources2().getDrawable(R.drawable.novel_styles_custom_dialog_btn_corner_bg_selector));
            }

        }

        public BoxAlertDialog show() {
            BoxAlertDialog dialog = create();
            if (useSystemWindow) {
                Window window = dialog.getWindow();
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
            return dialog;
        }

        @Deprecated
        public BoxAlertDialog showDialog(boolean canShow) {
            return show();
        }
    }
}
