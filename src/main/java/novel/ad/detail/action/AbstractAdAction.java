/*
 * Holds the reporting and navigation data that the ad actions share and the two click-reporting
 * routines they use. All data is copied from an AdDetail once, in the constructor.
 * reportClickEvent sends a stat event labelled with page, source and ad key. reportClick logs a
 * click with the reading orientation, tracks or preloads click URLs, then reports the exit through
 * NovelAdDetailController.
 */
package novel.ad.detail.action;

import java.util.List;

import app.browser.bridge.AppEnv;
import novel.sdk.app.stat.ad.model.AdEventType;
import novel.sdk.app.report.AdReport;
import app.novel.reader.NovelAdUtils;
import ad.data.bean.AdDetail;
import app.reader.manager.ReaderManager;
import app.shelf.model.ShelfOptions;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;
import app.novel.ad.inner.video.NovelAdDetailController;

public abstract class AbstractAdAction {

    /**
     * Together with isAutoPlay, selects the page and source strings in reports. isAutoPlay also
     * decides whether track URLs are hit directly.
     */
    public boolean isFromFeed;
    public boolean isAutoPlay;
    public List<String> showTrackUrls;
    public List<String> clickTrackUrls;
    public String extraParams;
    public String adType;
    public String landingUrl; //跳转URL
    public String deepLinkUrl;
    public AdDetail.VideoInfo adMaterial;
    public String materialUrl; //bannerButtonScheme
    public String reportParam;
    public int adPosition;


    /**
     * With null adData, every field copied from it stays null or 0. The options argument is
     * accepted but not stored.
     */
    public AbstractAdAction(
            boolean isFromFeed, boolean isAutoPlay, AdDetail adData, String extraParms,
            List<String> showTrackUrls, List<String> clickTrackUrls, ShelfOptions options) {
        this.isFromFeed = isFromFeed;
        this.isAutoPlay = isAutoPlay;
        if (adData != null) {
            this.adType = adData.style;
            // Only at position 3 are the two large-video styles renamed. For example,
            // "largeVideoDownload" becomes "largeVideoDownloadVertical"; any other style passes
            // through unchanged.
            if (adData.position == 3) {
                if ("largeVideo".equals(adType)) {
                    adType = "largeVideoVertical";
                } else if ("largeVideoDownload".equals(adType)) {
                    adType = "largeVideoDownloadVertical";
                }
            }
            // landingUrl takes deeplinkCmd and deepLinkUrl takes videoCmd. The subclasses try
            // landingUrl first when opening a URL.
            this.landingUrl = adData.deeplinkCmd;
            this.deepLinkUrl = adData.videoCmd;
            this.adMaterial = adData.videoInfo;
            if (adMaterial != null) {
                this.materialUrl = adMaterial.bannerButtonScheme;
            }
            this.adPosition = adData.prefetchUpload;
            this.reportParam = adData.lpRealUrl;
        }
        this.extraParams = extraParms;
        this.showTrackUrls = showTrackUrls;
        this.clickTrackUrls = clickTrackUrls;
    }

    public void reportClickEvent(String buttonType) {
        String adEntrance = AdReport.getPageFrom(isFromFeed);
        String reportType = AdReport.getAdSource(isFromFeed, isAutoPlay);
        String adKey = AdReport.getAdKey(adType);
        NovelHelper.reportAdStat(
                adEntrance, "click", "afd", reportType, buttonType, adType, adKey);
    }

    /**
     * A turnStyle of 2 is logged as "0", any other as "1".
     */
    public void reportClick(AdEntrance adEntrance, AdClickArea clickArea) {
        boolean horizontal = (ReaderManager
                .getInstance(AppEnv.getAppContext()).turnStyle == 2);
        NovelAdUtils.logAdEventDeprecated(AdEventType.CLICK, adEntrance, clickArea,
                extraParams, horizontal ? "0" : "1", null, null, "0");
        // Auto-play actions hit their own click track URLs; others preload click URLs instead.
        if (isAutoPlay) {
            ActionTracker.trackUrls(clickTrackUrls);
        } else {
            NovelAdUtils.preloadClickUrls();
        }

        // The exit is always reported with area BUTTON, whatever clickArea was given.
        NovelAdDetailController.reportExit(
                AdClickArea.BUTTON);
    }
}
