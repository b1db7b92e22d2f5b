/*
 * Builds an alert dialog with a title, a message and up to three buttons from constructor
 * arguments, and fills in its views only when show() is called. show() copies the texts in, hides
 * empty buttons together with their dividers, attaches one click forwarder per button, sizes the
 * window and applies colours before displaying. Clicks do not dismiss by themselves: each
 * forwarder hands the dialog and the view to the matching AdDialogConfirm.
 */
package dialog.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BaseDialog;
import com.example.novelaarmerge.R;

import app.novel.ad.AdDialogConfirm;
import app.novel.detail.NovelLog;
import app.browser.bridge.AppEnv;
import novel.ad.util.ScreenUtils;

public final class CustomAlertDialog extends BaseDialog {
    public String titleText;
    public String messageText;
    public String positiveText;
    /**
     * -1 means use the default colour chosen in applyTheme; any other value is used as the text
     * colour as is.
     */
    public int positiveColor;
    public String neutralText;
    public int neutralColor;
    public String negativeText;
    public int negativeColor;

    public AdDialogConfirm positiveListener;
    public AdDialogConfirm neutralListener;
    public AdDialogConfirm negativeListener;

    public CustomAlertDialog(Context context, String titleText, String messageText, String positiveText, int positiveColor, String neutralText, int neutralColor, String negativeText, int negativeColor, AdDialogConfirm positiveListener, AdDialogConfirm neutralListener, AdDialogConfirm negativeListener) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.titleText = titleText;
        this.messageText = messageText;
        this.positiveText = positiveText;
        this.positiveColor = positiveColor;
        this.neutralText = neutralText;
        this.neutralColor = neutralColor;
        this.negativeText = negativeText;
        this.negativeColor = negativeColor;
        this.positiveListener = positiveListener;
        this.neutralListener = neutralListener;
        this.negativeListener = negativeListener;
        // The layout is set here so that findViewById works in show() and applyTheme. Tapping
        // outside the window cancels the dialog.
        setContentView(R.layout.novel_alert_dialog);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Resources come from the application context rather than the dialog's, and the same day
     * drawables are used whatever the night mode.
     */
    public final void applyTheme() {
        Context context = AppEnv.getAppContext();
        Resources mResources = context.getResources();
        Drawable mdialogBackground = mResources.getDrawable(R.drawable.novel_styles_dialog_bg_white);
        int mTitleColor = mResources.getColor(R.color.dialog_title_text_color);
        int mConfirmColor = mResources.getColor(R.color.dialog_btn_text_color);
        int mPriorityColor = mResources.getColor(R.color.novel_color_EE6420_download);
        int mMessageColor = mResources.getColor(R.color.box_dialog_message_text_color);
        int mDividerBackgroundColor = mResources.getColor(R.color.dialog_gray);
        Drawable mAlertDialogRight = mResources.getDrawable(R.drawable.novel_styles_alertdialog_button_day_bg_right_selector);
        Drawable mAlertDialogLeft = mResources.getDrawable(R.drawable.novel_styles_alertdialog_button_day_bg_left_selector);

        // A colour of -1 falls back to a default: positive and neutral use the priority colour,
        // negative uses the confirm colour. Because -1 equals 0xFFFFFFFF, passing opaque white
        // also gets the default.
        findViewById(R.id.dialog_root).setBackground(mdialogBackground);
        ((TextView) findViewById(R.id.dialog_title)).setTextColor(mTitleColor);
        ((TextView) findViewById(R.id.dialog_message)).setTextColor(mMessageColor);
        ((TextView) findViewById(R.id.positive_button)).setTextColor(positiveColor == -1 ? mPriorityColor : positiveColor);
        ((TextView) findViewById(R.id.neutral_button)).setTextColor(neutralColor == -1 ? mPriorityColor : neutralColor);
        ((TextView) findViewById(R.id.negative_button)).setTextColor(negativeColor == -1 ? mConfirmColor : negativeColor);
        ((TextView) findViewById(R.id.positive_button)).setBackground(mAlertDialogRight);
        ((TextView) findViewById(R.id.negative_button)).setBackground(mAlertDialogLeft);

        // divider2 is always styled and never hidden; divider3 and divider4 follow the button
        // visibility set in show().
        findViewById(R.id.divider2).setBackgroundColor(mDividerBackgroundColor);
        findViewById(R.id.divider3).setBackgroundColor(mDividerBackgroundColor);
        findViewById(R.id.divider4).setBackgroundColor(mDividerBackgroundColor);
    }

    /**
     * Null or empty text hides the view as GONE, so it takes no space; otherwise the view is shown
     * with the text.
     */
    public final void setTextOrHide(TextView tv, String text) {
        if (text == null || text.length() == 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is logged instead of thrown, so callers can dismiss
        // without guarding.
        try {
            super.dismiss();
        } catch (Exception e) {
            NovelLog.logException(e);
        }
    }

    @Override
    public void show() {
        TextView tvTitle = (TextView) findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) findViewById(R.id.dialog_message);
        TextView tvPositive = (TextView) findViewById(R.id.positive_button);
        TextView tvNeutral = (TextView) findViewById(R.id.neutral_button);
        TextView tvNegative = (TextView) findViewById(R.id.negative_button);

        tvTitle.setText(titleText);
        tvMsg.setText(messageText);

        setTextOrHide(tvPositive, positiveText);
        // divider3 mirrors the positive button, so hiding the button also removes its separator.
        // The negative button has no paired divider here.
        findViewById(R.id.divider3).setVisibility(tvPositive.getVisibility());

        setTextOrHide(tvNeutral, neutralText);
        findViewById(R.id.divider4).setVisibility(tvNeutral.getVisibility());

        setTextOrHide(tvNegative, negativeText);

        // New forwarders are attached on every show(), replacing earlier ones. A button hidden by
        // setTextOrHide still holds its forwarder.
        tvPositive.setOnClickListener(new PositiveButtonListener(this));
        tvNeutral.setOnClickListener(new NeutralButtonListener(this));
        tvNegative.setOnClickListener(new NegativeButtonListener(this));

        Resources mResources = getContext().getResources();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getContext();
        // Window width is the screen width minus a 36dp margin on each side. For example, 1080 px
        // at 3x density gives 1080 - 2*108 = 864 px.
        layoutParams.width = ScreenUtils.getScreenWidth() - mResources.getDimensionPixelSize(R.dimen.novel_dimens_36dp) * 2;
        getWindow().setAttributes(layoutParams);
        // Colours are applied before super.show(), so the first frame already has its final width
        // and colours.
        applyTheme();
        super.show();
    }
}
