/*
 * Clicks from any banner area go through handleClickAction, which picks a target and then calls
 * reportDetailClick with that area. onAdShown reports a button click the same way but opens
 * nothing. The show report in onAdDismissed runs from the base constructor. It also walks the view
 * monitors and ends with a slot exposure keyed by mSlotIndex and mSlotKey.
 */
package app.novel.reader.ad.card;

import android.text.TextUtils;

import java.util.List;

import novel.shelf.guide.NovelHelper;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.util.NovelUiUtils;
import app.novel.reader.config.AdConfig;
import app.browser.bridge.AppEnv;


/**
 * Ad card that opens a scheme or a landing page. The constructor's string arguments do not go to
 * fields in order: reportParam becomes mReportParam, while schemeUrl, packageName, downloadUrl and
 * downloadName go to this class's fields.
 */
public class DetailAdCard extends AdCardBase {
    public String mSchemeUrl;
    public String mPackageName;
    public String mDownloadUrl;
    public String mDownloadName;

    /**
     * A non-empty scheme URL wins. Otherwise a non-empty package name opens the landing page with
     * the download data and report param. If both are empty nothing opens, but the click is still
     * reported.
     */
    public void handleClickAction(AdClickArea adClickArea) {
        if (!TextUtils.isEmpty(this.mSchemeUrl)) {
            AppEnv.createHost().openUrl(AppEnv.getAppContext(), this.mSchemeUrl);
        } else if (!TextUtils.isEmpty(this.mPackageName)) {
            NovelUiUtils.openAdLandingPage(this.mPackageName, this.mDownloadUrl, this.mDownloadName, this.mReportParam);
        }
        reportDetailClick(adClickArea);
    }

    /**
     * The four fields set here are still null when the base constructor calls onAdDismissed, which
     * reads only base fields.
     */
    public DetailAdCard(boolean isNovelPage, String detailUrl, String schemeUrl, String packageName, String reportParam, String downloadUrl, String downloadName, List<String> viewMonitor, List<String> clickMonitor, int slotIndex, String slotKey) {
        super(isNovelPage, detailUrl, reportParam, viewMonitor, clickMonitor, slotIndex, slotKey);
        this.mSchemeUrl = schemeUrl;
        this.mPackageName = packageName;
        this.mDownloadUrl = downloadUrl;
        this.mDownloadName = downloadName;
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onAdShown() {
        reportDetailClick(AdClickArea.BUTTON);
    }

    /**
     * Reports the click to NovelHelper with the detail URL and its AdConfig-built param, then to
     * ActionTracker under the given area. A novel page uses code 1214 and any other page 1220.
     */
    public void reportDetailClick(AdClickArea adClickArea) {
        String statCode;
        if (this.mIsNovelPage) {
            statCode = "1214";
        } else {
            statCode = "1220";
        }
        String detailUrl = this.mDetailUrl;
        NovelHelper.reportAdStatDetailed(this.mStatType, "click", "afd", statCode, "addetailurl", detailUrl, AdConfig.buildReportParam(detailUrl), this.mAdId, this.mAdName, this.mAdExtra);
        ActionTracker.reportClick(AdEntrance.NOVELDETAIL, adClickArea, this.mReportParam);
        List<String> list = this.mClickMonitor;
        if (!(list == null || list.isEmpty())) {
            // each monitor URL is only checked for emptiness
            for (String monitorUrl : this.mClickMonitor) {
                TextUtils.isEmpty(monitorUrl);
            }
        }
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onNameClick() {
        handleClickAction(AdClickArea.USERNAME);
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onDescClick() {
        handleClickAction(AdClickArea.TITLE);
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onDownloadClick() {
        handleClickAction(AdClickArea.BUTTON);
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onRootClick() {
        handleClickAction(AdClickArea.HOT_AREA);
    }

    /**
     * Called from the base constructor. Mirrors reportDetailClick with a show action and no area
     * label, and always tags the image area for ActionTracker. It walks the view monitors instead
     * of the click monitors and finishes with the slot exposure.
     */
    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onAdDismissed() {
        String statCode;
        if (this.mIsNovelPage) {
            statCode = "1214";
        } else {
            statCode = "1220";
        }
        String detailUrl = this.mDetailUrl;
        NovelHelper.reportAdStatDetailed(this.mStatType, "show", "afd", statCode, null, detailUrl, AdConfig.buildReportParam(detailUrl), this.mAdId, this.mAdName, this.mAdExtra);
        ActionTracker.reportShow(AdEntrance.NOVELDETAIL, AdClickArea.IMAGE, this.mReportParam);
        List<String> list = this.mViewMonitor;
        if (!(list == null || list.isEmpty())) {
            // each monitor URL is only checked for emptiness
            for (String monitorUrl : this.mViewMonitor) {
                TextUtils.isEmpty(monitorUrl);
            }
        }
        AdConfig.reportSlotExposure(this.mSlotIndex, this.mSlotKey);
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onPicClick() {
        handleClickAction(AdClickArea.IMAGE);
    }
}
