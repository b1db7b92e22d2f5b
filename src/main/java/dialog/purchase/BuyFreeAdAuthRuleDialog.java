/*
 * Shows the ad-free rule text, taken from ReaderHolder.readerState.catalogInfo.ruleDoc, in a
 * non-cancelable dialog whose only control is a close button. onCreateView inflates a portrait or
 * landscape rule layout, and initViews then binds the views, fills the text and applies the night
 * or day theme. Closing dismisses the dialog and, when ruleInfo has been assigned, finishes the
 * activity it holds.
 */
package dialog.purchase;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;
import app.novel.guide.listeners.AuthRuleInfo;
import app.image.ImageLoader;
import app.novel.reader.NovelUtility;
import app.novel.reader.ReaderHolder;
import app.theme.NightMode;

import androidx.fragment.app.DialogFragment;

public class BuyFreeAdAuthRuleDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Assigned by the caller; while it is null, close only dismisses the dialog.
     */
    public AuthRuleInfo ruleInfo;

    public RelativeLayout rootContainer;
    public NovelContainerImageView logoImage;
    public TextView titleText;
    public TextView ruleDescText;
    public View shadowView;
    public ImageView closeButton;

    public BuyFreeAdAuthRuleDialog() {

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
        // The close button is the only listener wired, and setCancelable(false) blocks back
        // presses, so this is the only exit.
        if (v.getId() == R.id.iv_close) {
            dismiss();
            if(ruleInfo != null) {
                ruleInfo.activity.finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The rule layouts need only the six ids that initViews looks up.
        View view = inflater.inflate(NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_rule_dialog : R.layout.novel_buy_free_ad_auth_rule_dialog_hor, null);
        initViews(view);
        setCancelable(false);
        return view;
    }

    public final void initViews(View view) {
        rootContainer = view.findViewById(R.id.rl_root_container);
        logoImage = view.findViewById(R.id.iv_logo);
        titleText = view.findViewById(R.id.tv_title);
        ruleDescText = view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        closeButton = view.findViewById(R.id.iv_close);

        closeButton.setOnClickListener(this);

        // The text is read from the shared reader state when the view is built; a missing
        // catalogInfo shows an empty rule.
        ruleDescText.setText(ReaderHolder.readerState.catalogInfo != null ? ReaderHolder.readerState.catalogInfo.ruleDoc : "");
        applyTheme();
    }

    /**
     * This styles fewer views than the purchase dialogs, and in day mode the rule text uses its
     * own color instead of the grey used there.
     */
    public final void applyTheme() {
        if(NightMode.isNightMode()){
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoImage.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_833e1b));
            ruleDescText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
        }else{
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);

            String url = "https://cdn.example/eff3af377963.png";
            // The day logo is loaded by URL through the shared ImageLoader, the same way as in the
            // purchase dialogs.
            ImageLoader.getImageLoader().getPreFetchBitmap(url,logoImage,null);

            titleText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ee6420_day));
            ruleDescText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_4d2c12));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
        }
    }

}
