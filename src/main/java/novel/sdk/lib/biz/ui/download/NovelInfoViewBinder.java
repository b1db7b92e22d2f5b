/*
 * Binds an ad's AppInfo fields to text views and a star rating, and opens the two link URLs on
 * click with a click stat. It also checks ad responses for app info that fails strict validation.
 * The instance methods share the appInfo and statFrom set at construction. Each bind method
 * returns on a null text view or a null appInfo, and otherwise hides its views when there is
 * nothing to show. PrimaryClickListener and SecondaryClickListener call back into onLinkClick with
 * 0 and 1.
 */
package novel.sdk.lib.biz.ui.download;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;

import java.text.DecimalFormat;
import java.util.List;

import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import app.info.AppInfo;
import novel.ad.util.NovelUiUtils;
import app.novel.reader.NovelAdUtils;
import ad.data.bean.AdConfig;
import ad.data.bean.AdInfo;
import ad.data.bean.AdMaterialItem;
import ad.data.bean.AdResponse;
import novel.sdk.lib.support.log.ad.AdDetailModel;
import app.util.text.builder.TextBuilder;

public class NovelInfoViewBinder {

    public String statFrom;

    public AppInfo appInfo;

    // Drops the ad at the given index when its app info is invalid; returns false in that case.
    public static boolean validateAd(AdInfo adInfo, int index, AdResponse adResponse) {
        // A null ad, an empty item list or a null first item counts as valid. Only the first
        // item's appInfo is checked, and a null appInfo passes too.
        if (adInfo == null) {
            return true;
        }
        List<AdMaterialItem> list = adInfo.adItems;
        if (list != null && list.size() != 0) {
            AdMaterialItem adItem = list.get(0);
            if (adItem == null) {
                return true;
            }
            AppInfo appInfo = adItem.appInfo;
            if (appInfo != null && !appInfo.isStrictValid()) {
                if (adResponse != null && adResponse.afd != null) {
                    // Removes from afd.ads by position, so index must point at the entry this ad
                    // came from; later entries shift down by one.
                    adResponse.afd.ads.remove(index);
                }
                // The tracked style falls back to tplName when style is empty.
                String style = adItem.style;
                if (TextUtils.isEmpty(style)) {
                    style = adItem.tplName;
                }
                ActionTracker.report(adInfo.extraValue, style);
                return false;
            }
        }
        return true;
    }

    public NovelInfoViewBinder(AppInfo appInfo, String statFrom) {
        this.statFrom = statFrom;
        this.appInfo = appInfo;
    }

    /**
     * A null appInfo counts as valid here, unlike isReady, which returns false for it.
     */
    public static boolean isDataValid(AppInfo appInfo) {
        if (appInfo == null) {
            return true;
        }
        return appInfo.isStrictValid();
    }

    public static void trackCharge(AdDetailModel adDetailModel) {
        if (adDetailModel == null) {
            return;
        }
        // Reports chargeUrl together with detail, or with monitorUrl when detail is empty.
        String detail = adDetailModel.detail;
        if (TextUtils.isEmpty(detail)) {
            detail = adDetailModel.monitorUrl;
        }
        ActionTracker.report(adDetailModel.chargeUrl, detail);
    }

    public void bindDescription(TextView textView) {
        Object obj;
        if (textView == null) {
            return;
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo == null) {
            return;
        }
        // An empty url hides the view; a non-empty url makes the view visible and becomes its
        // text.
        if (TextUtils.isEmpty(appInfo.url)) {
            textView.setVisibility(View.GONE);
            return;
        }
        String url = this.appInfo.url;
        if (!url.startsWith("")) {
            obj = TextBuilder.concat("", url);
        } else {
            obj = url;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText((CharSequence) obj);
    }

    public void bindPermissionLink(TextView textView) {
        if (textView == null) {
            return;
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo == null) {
            return;
        }
        AppInfo.Channel channel = appInfo.channel;
        // Shows channel.value as the link text and wires SecondaryClickListener, which opens
        // channel.name through onLinkClick(1). The view is hidden when channel or its value is
        // missing.
        if (channel != null && !TextUtils.isEmpty(channel.value)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.appInfo.channel.value);
            textView.setOnClickListener(new SecondaryClickListener(this));
            return;
        }
        textView.setVisibility(View.GONE);
    }

    public void bindPrivacyLink(TextView textView) {
        if (textView == null) {
            return;
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo == null) {
            return;
        }
        AppInfo.Source source = appInfo.source;
        // Same pattern for source: source.value is the label, and PrimaryClickListener opens
        // source.name through onLinkClick(0).
        if (source != null && !TextUtils.isEmpty(source.value)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.appInfo.source.value);
            textView.setOnClickListener(new PrimaryClickListener(this));
            return;
        }
        textView.setVisibility(View.GONE);
    }

    public void bindRating(NovelRatingStarView novelRatingStarView, TextView textView) {
        if (textView == null) {
            // novelRatingStarView must be non-null whenever textView and appInfo are present,
            // since it is used without a check.
            return;
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo == null) {
            return;
        }
        if (appInfo.checkScore()) {
            novelRatingStarView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            // The label uses the rounded score while the stars use the exact value: a clampScore
            // of 4.6 shows the text "5.0" but 4.6 stars.
            String format = new DecimalFormat("0.0").format(Math.round(this.appInfo.clampScore));
            novelRatingStarView.setRate((float) this.appInfo.clampScore);
            textView.setText(format);
            return;
        }
        novelRatingStarView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }

    public void bindSubtitle(TextView textView) {
        if (textView == null) {
            return;
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(appInfo.developer)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(this.appInfo.developer);
    }

    public void bindTitle(TextView textView) {
        if (textView == null) {
            return;
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(appInfo.developer)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(this.appInfo.developer);
    }

    /**
     * Validates the first ad from NovelAdUtils.getFirstAdItem at index 0. When afd.ads holds
     * exactly two groups, it also validates the first AdInfo of group 1. Because validateAd
     * removes by position, a failed first check shifts that group to index 0, hence firstValid ? 1
     * : 0. Returns firstValid when there is no second ad, and true otherwise, whatever the second
     * check gives.
     */
    public static boolean checkTasks(AdResponse adResponse) {
        boolean firstValid;
        AdInfo firstAdItem = NovelAdUtils.getFirstAdItem(adResponse);
        AdInfo adInfo = null;
        if (adResponse != null && adResponse.afd != null && adResponse.afd.ads != null && adResponse.afd.ads.size() == 2) {
            List<AdConfig> list = adResponse.afd.ads;
            AdConfig adGroup = list.get(1);
            if (adGroup != null && adGroup.adInfos != null && adGroup.adInfos.size() != 0) {
                adInfo = adGroup.adInfos.get(0);
            }
        }
        if (!validateAd(firstAdItem, 0, adResponse)) {
            firstValid = false;
        } else {
            firstValid = true;
        }
        if (adInfo == null) {
            return firstValid;
        }
        validateAd(adInfo, firstValid ? 1 : 0, adResponse);
        return true;
    }

    /**
     * Needs a non-null appInfo that reports isDisplayable.
     */
    public boolean isReady() {
        AppInfo appInfo = this.appInfo;
        if (appInfo == null) {
            return false;
        }
        return appInfo.isDisplayable();
    }

    /**
     * 0 opens source.name and tracks APP_PRIVACY; 1 opens channel.name and tracks APP_PERMISSION;
     * both use statFrom. Any other value, a null appInfo or an empty name opens nothing and tracks
     * nothing.
     */
    public void onLinkClick(int link) {
        AdClickArea adClickArea;
        String from;
        if (link != 0) {
            if (link == 1) {
                if (this.appInfo == null) {
                    return;
                }
                AppInfo.Channel channel = this.appInfo.channel;
                if (channel != null && !TextUtils.isEmpty(channel.name)) {
                    NovelUiUtils.openUrl(this.appInfo.channel.name);
                    adClickArea = AdClickArea.APP_PERMISSION;
                    from = this.statFrom;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if (this.appInfo == null) {
            return;
        } else {
            AppInfo.Source source = this.appInfo.source;
            if (source != null && !TextUtils.isEmpty(source.name)) {
                NovelUiUtils.openUrl(this.appInfo.source.name);
                adClickArea = AdClickArea.APP_PRIVACY;
                from = this.statFrom;
            } else {
                return;
            }
        }
        ActionTracker.trackClick(adClickArea, from);
    }
}
