/*
 * Shared state and reporting for ad click handlers. The constructor copies fields of an AdDetail
 * into flat fields, and subclasses use those fields to pick a URL before calling the two report
 * methods. reportAfdClick sends an afd statistic through NovelHelper, keyed by adId and the
 * enabled flag. reportClick logs a click event and then preloads click URLs.
 */
package novel.ad.action;

import ad.data.bean.AdDetail;
import app.browser.bridge.AppEnv;
import novel.sdk.app.stat.ad.model.AdEventType;
import novel.sdk.app.report.AdReport;
import app.novel.reader.NovelAdUtils;
import app.reader.manager.ReaderManager;
import app.shelf.model.ShelfOptions;
import novel.shelf.guide.NovelHelper;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;

public abstract class BaseAdAction {
    public boolean enabled;
    public AdDetail itemData;
    public AdDetail.VideoInfo actionInfo;
    public ShelfOptions callback;
    public String adTitle;
    public String adId;
    public String targetUrl;
    public String actionUrl;
    public String sourceName;
    public String extra;
    public int sourceType;

    public BaseAdAction(boolean enabled, AdDetail itemData, String extra, ShelfOptions callback) {
        this.enabled = enabled;
        // With a null ad, every ad-derived field keeps its default of null or zero, so the click
        // handlers in DetailAdAction and TailAdAction find no URL, open nothing and report
        // nothing.
        if (itemData != null) {
            this.itemData = itemData;
            this.adId = itemData.style;
            this.targetUrl = itemData.deeplinkCmd;
            this.adTitle = itemData.videoCmd;
            this.actionInfo = itemData.videoInfo;
            // actionUrl stays null when the ad has no video info; subclasses use it as the
            // fallback URL when targetUrl is empty.
            if (actionInfo != null) {
                this.actionUrl = actionInfo.bannerButtonScheme;
            }
            this.sourceType = itemData.prefetchUpload;
            this.sourceName = itemData.lpRealUrl;
        }
        this.extra = extra;
        this.callback = callback;
    }

    public void reportAfdClick(String action) {
        // Both the flag and the position come from the enabled field, so the same ad reports
        // differently depending on how the action was constructed.
        String flag = AdReport.getStatFlag(enabled);
        String pos = AdReport.getStatPosition(enabled, false);
        NovelHelper.reportAdStat(flag, "click", "afd", pos, action, adId, AdReport.getStatExtra(adId));
    }

    public void reportClick(AdEntrance areaCode, AdClickArea pos) {
        // A turnStyle of 2 is logged as "0", and any other style is logged as "1".
        boolean isV = ReaderManager.getInstance(AppEnv.getAppContext()).turnStyle == 2;
        NovelAdUtils.logAdEventDeprecated(AdEventType.CLICK, areaCode, pos, extra, isV ? "0" : "1", null, null, "0");
        NovelAdUtils.preloadClickUrls();
    }
}
