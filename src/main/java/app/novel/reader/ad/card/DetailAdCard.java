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
 * fields in order: str4 becomes mReportParam, while str2, str3, str5 and str6 go to this class's
 * fields.
 */
public class DetailAdCard extends AdCardBase {
    public String mSchemeUrl;
    public String mPackageName;
    public String mDownloadUrl;
    public String mDownloadName;

    /**
     * mSchemeUrl wins over mPackageName. If both are empty, nothing opens, but the click is still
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

    public DetailAdCard(boolean isNovelPage, String detailUrl, String schemeUrl, String packageName, String reportParam, String downloadUrl, String downloadName, List<String> viewMonitor, List<String> clickMonitor, int slotIndex, String slotKey) {
        super(isNovelPage, detailUrl, reportParam, viewMonitor, clickMonitor, slotIndex, slotKey);
        // These fields are set after super() has already sent the show report, so they are still
        // null during that report.
        this.mSchemeUrl = schemeUrl;
        this.mPackageName = packageName;
        this.mDownloadUrl = downloadUrl;
        this.mDownloadName = downloadName;
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onAdShown() {
        reportDetailClick(AdClickArea.BUTTON);
    }

    public void reportDetailClick(AdClickArea adClickArea) {
        String str;
        String str2 = this.mStatType;
        if (this.mIsNovelPage) {
            // The stat code depends only on the page kind: novel page gives 1214, any other page
            // gives 1220.
            str = "1214";
        } else {
            str = "1220";
        }
        String str3 = this.mDetailUrl;
        NovelHelper.reportAdStatDetailed(str2, "click", "afd", str, "addetailurl", str3, AdConfig.buildReportParam(str3), this.mAdId, this.mAdName, this.mAdExtra);
        ActionTracker.reportClick(AdEntrance.NOVELDETAIL, adClickArea, this.mReportParam);
        List<String> list = this.mClickMonitor;
        // Null or empty monitor lists are skipped.
        if (!(list == null || list.isEmpty())) {
            // each monitor URL is only checked for emptiness
            for (String str4 : this.mClickMonitor) {
                TextUtils.isEmpty(str4);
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

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onAdDismissed() {
        String str;
        String str2 = this.mStatType;
        if (this.mIsNovelPage) {
            str = "1214";
        } else {
            str = "1220";
        }
        String str3 = this.mDetailUrl;
        NovelHelper.reportAdStatDetailed(str2, "show", "afd", str, null, str3, AdConfig.buildReportParam(str3), this.mAdId, this.mAdName, this.mAdExtra);
        ActionTracker.reportShow(AdEntrance.NOVELDETAIL, AdClickArea.IMAGE, this.mReportParam);
        List<String> list = this.mViewMonitor;
        if (!(list == null || list.isEmpty())) {
            // each monitor URL is only checked for emptiness
            for (String str4 : this.mViewMonitor) {
                TextUtils.isEmpty(str4);
            }
        }
        AdConfig.reportSlotExposure(this.mSlotIndex, this.mSlotKey);
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onPicClick() {
        handleClickAction(AdClickArea.IMAGE);
    }
}
