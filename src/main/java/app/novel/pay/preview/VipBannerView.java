/*
 * Builds and runs the VIP banner shown in the pay popup. The constructor inflates the banner only
 * when the VIP status is not 1 and a parent is given. bindViews then finds the child views, styles
 * them, attaches click handling and fills the text from the VipBanner data. A click on the button
 * or the banner opens the banner's cmd, closes the owning popup at once and reports a click
 * statistic named after the status.
 */
package app.novel.pay.preview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ad.data.bean.VipBanner;
import app.browser.bridge.AppEnv;
import app.novel.offline.FastClickGuard;
import com.example.novelaarmerge.R;
import novel.ad.util.NovelUiUtils;

public class VipBannerView implements View.OnClickListener {
    public PopupActionListener listener;
    public VipBanner vipInfo;
    public View rootView;
    public ImageView iconView;
    public View container;
    public ViewGroup parent;
    public TextView contentText;
    public TextView buttonText;

    public VipBannerView(ViewGroup parent, VipBanner vipInfo, PopupActionListener listener) {
        this.vipInfo = vipInfo;
        // vipInfo must not be null here. Status 1 returns before parent and listener are stored,
        // so no view is ever built or bound.
        if (this.vipInfo.status == 1) {
            return;
        } else {
            if (parent != null) {
                this.rootView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.novel_pay_pop_activity_vip, parent, false);
            }
        }
        this.parent = parent;
        this.listener = listener;
        bindViews();
    }

    public void removeView() {
        if (rootView != null) {
            FastClickGuard.detachViewIfAttached(rootView);
        }
    }

    /**
     * Status 2 can put the remaining time into the text, statuses 0 and 3 use the plain banner
     * text, and any other status leaves the content unchanged.
     */
    public final void updateContent() {
        if (vipInfo == null) {
            return;
        }
        if (buttonText != null && !TextUtils.isEmpty(vipInfo.bannerBtn)) {
            buttonText.setText(vipInfo.bannerBtn);
        }
        if (contentText != null) {
            switch (vipInfo.status) {
                case 2:
                    // This branch reads bannerText without an emptiness check, unlike the branch
                    // below it.
                    if (vipInfo.remainTime > 0) {
                        contentText.setText(vipInfo.bannerText.replaceFirst("", formatRemainTime(vipInfo.remainTime)));
                    } else if (!TextUtils.isEmpty(vipInfo.bannerText)) {
                        contentText.setText(vipInfo.bannerText);
                    }
                    break;
                case 0:
                case 3:
                    if (!TextUtils.isEmpty(vipInfo.bannerText)) {
                        contentText.setText(vipInfo.bannerText);
                    }
                    break;
            }
        }
    }

    // Splits the remaining seconds into days/hours, hours/minutes or minutes/seconds
    private String formatRemainTime(long remainTime) {
        String time = "";
        if (remainTime > 0L) {
            // Days branch: the divisions are long divisions, so Math.ceil sees a value that is
            // already whole, and the extra hour comes from the remainder test. For example, 90061
            // s gives days 1, rest 3661 and hours 1; 3661 - 3600 = 61 > 0, so 2 hours are shown.
            // Exactly 86400 s falls to the hours branch and gives 24 and 0.
            if (remainTime > 86400L) {
                int days = (int) Math.floor(remainTime / 86400L);
                long rest = remainTime - days * 86400L;
                int hours = (int) Math.ceil(rest / 3600L);
                time = days + "" + (rest - hours * 3600L > 0L ? hours + 1 : hours) + "";
            } else if (remainTime > 3600L) {
                // For example, 7322 s gives 2 hours and (7322 - 7200) / 60 = 2 minutes; the
                // leftover 2 seconds are dropped.
                int hours = (int) Math.floor(remainTime / 3600L);
                int minutes = (int) Math.ceil((remainTime - hours * 3600L) / 60L);
                time = hours + "" + minutes + "";
            } else if (remainTime <= 60L) {
                time = (int) Math.ceil(remainTime) + "";
            } else {
                // For example, 125 s gives 2 minutes and 5 seconds. Exactly 3600 s lands here and
                // gives 60 and 0.
                int minutes = (int) Math.floor(remainTime / 60L);
                int seconds = (int) Math.ceil(remainTime - minutes * 60L);
                time = minutes + "" + seconds + "";
            }
        }
        return time;
    }

    public final void bindViews() {
        // Nothing is bound when status 1 or a null parent left rootView unset.
        if (vipInfo == null || rootView == null) {
            return;
        }
        iconView = (ImageView) rootView.findViewById(R.id.novel_pay_pop_vip_icon);
        container = (View) rootView.findViewById(R.id.novel_pay_pop_vip_container);
        contentText = (TextView) rootView.findViewById(R.id.novel_pay_pop_vip_content);
        buttonText = (TextView) rootView.findViewById(R.id.novel_pay_pop_vip_button);
        // Styles are applied before click handlers and text, so updateContent only sets text on
        // views that are already styled.
        applyStyles();
        if (buttonText != null) {
            buttonText.setOnClickListener(this);
        }
        if (container != null) {
            container.setOnClickListener(this);
        }
        updateContent();
    }

    @Override
    public void onClick(View v) {
        // Only the button and the banner container react; the statistic is reported even when cmd
        // is empty and nothing opens.
        if (v == buttonText || v == container) {
            if (vipInfo != null && !TextUtils.isEmpty(vipInfo.cmd)) {
                AppEnv.createHost().openUrl(v.getContext(), vipInfo.cmd);
                if (listener != null) {
                    // dismissWindow is used rather than dismiss, so the popup closes without the
                    // panel animations.
                    PayPopupWindow popup = ((PayPreviewView) listener).popup;
                    if (popup != null) {
                        popup.dismissWindow();
                    }
                }
            }
            PayStatsHelper.reportMultiPurchase("click", getStatName());
        }
    }

    /**
     * Status 1 and any unlisted status give an empty statistic name.
     */
    public final String getStatName() {
        if (vipInfo == null) {
            return "";
        }
        switch (vipInfo.status) {
            case 0:
                return "VIP_banner_open";
            case 2:
                return "VIP_banner_renew2";
            case 3:
                return "VIP_banner_renew1";
            default:
                return "";
        }
    }

    public final void applyStyles() {
        if (iconView != null) {
            iconView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_pay_pop_activity_vip_icon));
        }

        if (container != null) {
            container.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_pay_pop_activity_vip_background));
        }

        if (contentText != null) {
            contentText.setTextColor(NovelUiUtils.getColorById(R.color.NC172));
        }

        if (buttonText != null) {
            buttonText.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_pay_pop_activity_vip_button_background));
            buttonText.setTextColor(NovelUiUtils.getColorById(R.drawable.novel_pay_pop_vip_button_textcolor));
        }
    }
}
