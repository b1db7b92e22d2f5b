/*
 * Shows the same purchase layout as a reminder variant whose rule text and remaining time come
 * only from the JSON passed to its constructor, never from shared reader state. A positive
 * remaining time switches to the rebuy label and puts a formatted remaining-time line under the
 * button. The buy button hands off to authInfo.startClaim, and close finishes authInfo's activity.
 * Both buttons dismiss first and do nothing more while authInfo is null. View fields exist only
 * after onCreateView has run initViews, which ends with applyTheme.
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

import novel.ad.util.NovelUiUtils;
import app.novel.detail.NovelLog;
import app.novel.guide.listeners.AuthAction;
import app.image.ImageLoader;
import app.novel.reader.NovelUtility;
import novel.adauth.toast.AdAuthHelper;
import app.theme.NightMode;

import androidx.fragment.app.DialogFragment;

public class BuyFreeAdAuthRemindDialog extends DialogFragment implements View.OnClickListener{

    public static String ruleDescKey = "AUTH_JSON_RULE_DESC";
    /**
     * Read with optInt, so a missing key yields 0, which selects the default labels.
     */
    public static String remainTimeKey = "AUTH_JSON_REMAIN_TIME";

    /**
     * Assigned by the caller before display; it supplies both the claim action and the activity to
     * finish on close.
     */
    public AuthAction authInfo;

    public String ruleDesc;

    /**
     * Values of 0 or below mean there is no remaining time to show.
     */
    public int remainTime;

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
     * Empty input leaves ruleDesc null and remainTime 0, and parse errors are only logged, leaving
     * the same defaults.
     */
    public BuyFreeAdAuthRemindDialog(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                ruleDesc = jsonObject.optString(ruleDescKey);
                remainTime = jsonObject.optInt(remainTimeKey);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireActivity().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            // Dismiss before delegating, so startClaim runs with the dialog already closing.
            dismiss();

            if(authInfo != null) {
                authInfo.startClaim();
            }
        } else if (v.getId() == R.id.iv_close) {
            // Close finishes the host activity as well as the dialog, so dismissing here does not
            // leave the user on that screen.
            dismiss();

            if(authInfo != null) {
                authInfo.activity.finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layouts as the purchase dialog, so initViews relies on the same view ids.
        View view = inflater.inflate(NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        initViews(view);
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

        // For example, remainTime 3600 gives formatRemainTime(3600) in the prefix string together
        // with the rebuy label, while 0 or a negative value falls through to the plain description
        // and label.
        if(remainTime > 0){
            String remindText = String.format(getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1), AdAuthHelper.formatRemainTime(remainTime));
            buyDescText.setText(remindText);
            buyButton.setText(getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
        }else{
            buyDescText.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        }

        // If ruleDesc is null because no JSON was given, TextView shows empty text.
        ruleDescText.setText(ruleDesc);
        applyTheme();
    }

    /**
     * Night mode is read only when this runs; in day mode the logo is loaded by URL into logoImage
     * instead of being set from a drawable.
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
