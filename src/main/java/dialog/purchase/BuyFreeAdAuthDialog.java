/*
 * Shows a non-cancelable offer to buy ad-free reading and turns its two button taps into
 * ad-request, report and statistics calls. onCreateView inflates a portrait or landscape layout
 * and hands it to initViews, which looks up the views, wires clicks, fills the texts and then
 * calls applyTheme, so every view field is null until onCreateView has run. The texts also depend
 * on AdAuthHelper's remind switch and on the shared reader state. The caller must assign authInfo
 * before the user taps; its source field decides between the reader-page path (empty) and the
 * bookshelf path (non-empty) for both the ad call and the statistics event.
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

import org.json.JSONObject;

import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.novel.detail.NovelLog;
import app.novel.guide.listeners.AuthFailureTask;
import app.novel.guide.listeners.AuthInfo;
import app.novel.guide.listeners.AuthSuccessTask;
import app.image.ImageLoader;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelUtility;
import app.novel.reader.ReaderHolder;
import app.novel.ad.NovelAdManager;
import novel.adauth.toast.AdAuthHelper;
import app.theme.NightMode;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog offering to buy ad-free reading. Its texts come either from the JSON passed to the
 * constructor or from ReaderHolder.readerState.catalogInfo, depending on useOutData. Views are
 * built in a() and exist only after that call.
 */
public class BuyFreeAdAuthDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Key read by optBoolean in the constructor; a missing key yields false, which selects the
     * catalog-driven branch in initViews.
     */
    public static String useOutDataKey = "AUTH_JSON_USE_OUT_DATA";
    public static String ruleDescKey = "AUTH_JSON_RULE_DESC";

    /**
     * Assigned from outside after construction; while null, both buttons only dismiss the dialog.
     */
    public AuthInfo authInfo;

    /**
     * Both stay at their defaults (false, null) when the JSON is empty or fails to parse.
     */
    public boolean useOutData;
    public String ruleDesc;

    public RelativeLayout rootContainer;
    public NovelContainerImageView logoImage;
    public TextView titleText;
    public TextView descText;
    public TextView ruleTitleText;
    public TextView ruleDescText;
    public View shadowView;
    public Button buyButton;
    public TextView buyDescText;
    public ImageView closeButton;
    public View ruleTitlePrefixView;
    public View ruleTitlePostfixView;

    /**
     * Leaves useOutData false and authInfo null, so an instance built this way shows
     * catalog-driven texts and its buttons only dismiss.
     */
    public BuyFreeAdAuthDialog() {
    }

    /**
     * Empty or null input skips parsing entirely, and malformed JSON is logged and swallowed. For
     * example, {"AUTH_JSON_USE_OUT_DATA":true,"AUTH_JSON_RULE_DESC":"r"} sets useOutData true and
     * ruleDesc "r". A missing rule key gives ruleDesc "" through optString.
     */
    public BuyFreeAdAuthDialog(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                useOutData = jsonObject.optBoolean(useOutDataKey);
                ruleDesc = jsonObject.optString(ruleDescKey);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Drops the title bar and clears the window background so that only the inflated layout's
        // own background drawable is visible.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireActivity().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the buy and close ids are handled; taps from any other view are ignored.
        if (v.getId() == R.id.btn_buy) {
            // 去掉广告的购买按钮
            dismiss();

            // The dismiss above runs even when authInfo is null, so the dialog always closes on a
            // buy tap.
            if(authInfo != null) {

                // TextUtils.isEmpty treats null and "" alike, so a null source also takes the
                // reader-page path, which requests the ad with a success task. A non-empty source
                // reports it with a failure task instead.
                if (TextUtils.isEmpty(authInfo.source)) {
                    NovelAdManager.instance.requestFreeAd(new AuthSuccessTask(authInfo));
                } else {
                    NovelAdManager.instance.reportFreeAd(new AuthFailureTask(authInfo));
                }

                // 根据 source 是否为空区分阅读页和书架的统计
                if (TextUtils.isEmpty(authInfo.source)) {
                    // This is the same source test as above, repeated so that the statistics event
                    // matches the ad call that was just made.
                    NovelAdUtils.reportNoAd("click", "readpage", "popupyes");
                } else {
                    NovelHelper.reportBookStat("novel", "click", "bookshelf",
                            "noad", "by", null, null, null);
                }
            }
        } else if (v.getId() == R.id.iv_close) {
            // 去掉广告的关闭弹窗
            dismiss();

            if(authInfo != null) {

                if (TextUtils.isEmpty(authInfo.source)) {
                    NovelAdUtils.reportNoAd("click", "readpage", "popupcancel");
                } else {
                    NovelHelper.reportBookStat("novel", "click", "bookshelf",
                            "noad", "by", null, null, null);
                }

                // Closing also ends the host activity stored in authInfo, so authInfo.activity
                // must be non-null whenever authInfo is set.
                authInfo.activity.finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Orientation is read once at creation, and the layout is inflated with a null parent.
        // Both layouts must contain every id that initViews looks up.
        View view = inflater.inflate(NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        initViews(view);
        // Back presses and outside taps cannot close the dialog, so the buy and close buttons are
        // the only ways out.
        setCancelable(false);
        return view;
    }

    public final void initViews(View view) {
        rootContainer = view.findViewById(R.id.rl_root_container);
        logoImage = view.findViewById(R.id.iv_logo);
        titleText = view.findViewById(R.id.tv_buy_free_ad_auth_title);
        descText = view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleTitleText = view.findViewById(R.id.tv_rule_title);
        ruleDescText = view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        buyButton = view.findViewById(R.id.btn_buy);
        buyDescText = view.findViewById(R.id.tv_buy_desc);
        closeButton = view.findViewById(R.id.iv_close);
        ruleTitlePrefixView = view.findViewById(R.id.v_rule_title_prefix);
        ruleTitlePostfixView = view.findViewById(R.id.v_rule_title_postfix);

        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // With outside data, the rule text comes from the JSON and the buttons always get the
        // default labels, regardless of the remind switch.
        if(useOutData){
            ruleDescText.setText(ruleDesc);
            buyDescText.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        }else {
            if (AdAuthHelper.isRemindEnabled()) {
                // The remaining time is substituted only when catalogInfo exists and remindTime is
                // non-zero. Otherwise an empty string fills the format slot; for example,
                // remindTime 0 formats the prefix with "".
                String remindText = String.format(getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1), (ReaderHolder.readerState.catalogInfo != null && ReaderHolder.readerState.catalogInfo.remindTime != 0) ? AdAuthHelper.formatRemainTime(ReaderHolder.readerState.catalogInfo.remindTime) : "");
                buyDescText.setText(remindText);
                buyButton.setText(getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
            } else {
                buyDescText.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
                buyButton.setText(getString(R.string.novel_buy_free_ad_auth_dialog_btn));
            }

            // A missing catalogInfo leaves the rule text empty instead of throwing.
            ruleDescText.setText(ReaderHolder.readerState.catalogInfo != null ? ReaderHolder.readerState.catalogInfo.ruleDoc : "");
        }

        // This must run last, because applyTheme dereferences every view field assigned above.
        applyTheme();
    }

    /**
     * Night mode is read only when this runs, so the colors are not updated if the mode changes
     * while the dialog is shown. Night mode uses a local logo drawable, while day mode loads the
     * logo by URL.
     */
    public final void applyTheme() {
        if(NightMode.isNightMode()){
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoImage.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_833e1b));
            descText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
            ruleTitleText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
            ruleDescText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);

            buyButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);

            buyDescText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_333333));

            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);

            ruleTitlePrefixView.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_833e1b));
            ruleTitlePostfixView.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_833e1b));
        }else{
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);

            // The day logo comes through the shared ImageLoader rather than from a resource, so it
            // appears only once the loader fills logoImage.
            String url = "https://cdn.example/eff3af377963.png";
            ImageLoader.getImageLoader().getPreFetchBitmap(url,logoImage,null);

            titleText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ee6420_day));
            descText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_333333));
            ruleTitleText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
            ruleDescText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);

            buyButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);

            buyDescText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));

            closeButton.setImageResource(R.drawable.novel_cash_back_close);

            ruleTitlePrefixView.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_d9a54a));
            ruleTitlePostfixView.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_d9a54a));
        }
    }

}
