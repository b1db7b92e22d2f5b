/*
 * Shows a non-cancelable book bonus offer dialog whose texts come from an ActivityInfo built from
 * the "extra" argument string. onCreateView inflates the layout, and bindViews looks up every
 * view, wires both buttons and applies the day or night palette. The parsed fields then overwrite
 * the default texts. Either button dismisses the dialog and then reports to the optional
 * DialogActionListener, passing the parsed data on confirm.
 */
package dialog.purchase;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import ad.data.bean.ActivityInfo;
import app.novel.guide.listeners.DialogActionListener;
import app.image.ImageLoader;
import app.theme.NightMode;
import novel.ad.util.NovelUiUtils;

import androidx.fragment.app.DialogFragment;

public class BookBonusDialog extends DialogFragment implements View.OnClickListener {

    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView titleView;
    public TextView descView;
    public TextView ruleDescView;
    public View shadowView;
    public Button buyButton;
    public TextView buyDescView;
    public ImageView closeButton;
    public View ruleTitlePostfixView;

    /**
     * Receives the outcome after dismissal; it may stay null, in which case clicks only dismiss.
     */
    public DialogActionListener listener;
    /**
     * Data built from the "extra" argument; stays null when there are no arguments or the extra is
     * empty, and is then what onConfirm receives.
     */
    public ActivityInfo bonusData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_pay_preview_book_bouns_dialog, container, false);
        // Must run before the texts are set, because bindViews fills the view fields those steps
        // write to.
        bindViews(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String extra = arguments.getString("extra");
            // A null or empty extra skips parsing and leaves the layout's own texts in place.
            if (!TextUtils.isEmpty(extra)) {
                bonusData = new ActivityInfo(extra);
                if (bonusData != null) {
                    // Each text is copied only when its parsed field is non-empty, so a missing
                    // actName keeps whatever the layout shows.
                    if (titleView != null && !TextUtils.isEmpty(bonusData.actName)) {
                        titleView.setText(bonusData.actName);
                    }
                    if (descView != null && !TextUtils.isEmpty(bonusData.actSubtitle)) {
                        descView.setText(bonusData.actSubtitle);
                    }
                    if (ruleDescView != null && !TextUtils.isEmpty(bonusData.actRule)) {
                        ruleDescView.setText(bonusData.actRule);
                    }
                    if (buyDescView != null && !TextUtils.isEmpty(bonusData.beanDoc)) {
                        buyDescView.setText(bonusData.beanDoc);
                    }
                }
            }
        }
        // Back presses and outside touches are ignored, so only the buy and close buttons end the
        // dialog, and each of them notifies the listener.
        setCancelable(false);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title bar plus a transparent window background, so only the backgrounds set in
        // applyTheme are visible around the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireActivity().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    /**
     * Caches each child view and registers this fragment as the click handler for buy and close.
     * applyTheme runs last because it dereferences every cached field.
     */
    public final void bindViews(View view) {
        rootContainer = view.findViewById(R.id.rl_root_container);
        logoView = view.findViewById(R.id.iv_logo);
        titleView = view.findViewById(R.id.tv_buy_free_ad_auth_title);
        descView = view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleDescView = view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        buyButton = view.findViewById(R.id.btn_buy);
        buyDescView = view.findViewById(R.id.tv_buy_desc);
        closeButton = view.findViewById(R.id.iv_close);
        ruleTitlePostfixView = view.findViewById(R.id.v_rule_title_postfix);

        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        applyTheme();
    }

    /**
     * Picks one of two fixed palettes by NightMode.isNightMode(). The check runs once, from
     * bindViews at view creation, so a mode switch while the dialog is open does not restyle it.
     */
    public final void applyTheme() {
        if (NightMode.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_pay_preview_buy_whole_book_dialog_icon_night);
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_A74616_download_text));
            descView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
            ruleDescView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            buyDescView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_555555));
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
            ruleTitlePostfixView.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_833e1b));
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            // Day mode loads the logo through ImageLoader from a remote image, while night mode
            // uses a bundled drawable.
            ImageLoader.getInstance().getPreFetchBitmap("https://static.example/22d7e5842fe1.png", logoView,null);
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ff5519));
            descView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
            ruleDescView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            buyDescView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
            ruleTitlePostfixView.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_d9a54a));
        }
    }

    @Override
    public void onClick(View v) {
        // In both branches dismiss is issued before the callback, so the listener runs with the
        // dialog already closing.
        if (v.getId() == R.id.btn_buy) {
            //浮层弹窗按钮点击
            dismiss();
            if (listener != null) {
                listener.onConfirm(bonusData);
            }
        } else if (v.getId() == R.id.iv_close) {
            //点击关闭按钮
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

}
