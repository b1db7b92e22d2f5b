/*
 * Holds one ad's display data, copied from a shelf item's source, and reports its show, click and
 * view-duration events. reportShow runs once and stamps viewStartTime. Clicks go through
 * handleClick, which opens a deep link or landing page and then reports the click. The
 * durationReported flag is shared by reportClick and reportTitleDuration, so each instance sends
 * duration reports at most once, and only in night mode.
 */
package novel.ad.encourage.video;

import android.text.TextUtils;

import java.util.List;

import novel.shelf.guide.NovelHelper;
import app.shelf.model.ShelfItem;
import app.shelf.model.ShelfOptions;
import app.shelf.model.ShelfSnapshot;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.util.NovelUiUtils;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;

public class AdModel {
    /**
     * Set by the first forced reportClick or by reportTitleDuration; once it is true, neither
     * method sends another duration.
     */
    public boolean durationReported;
    public String landingUrl;
    public String buttonTag;
    public String titleTag;
    public String imageUrl;
    /**
     * Zero until reportShow runs. The duration paths fill it with the current time if it is still
     * zero, which gives a duration near 0.
     */
    public long viewStartTime;
    public int adType;
    public boolean shown;
    public String adId;
    public boolean nightMode;
    public boolean fullScreen;
    public String deepLinkUrl;
    public String detailUrl;
    public String extraParams;
    public List<String> showTrackUrls;
    public List<String> clickTrackUrls;
    public ShelfOptions videoConfig;

    public AdModel(boolean nightMode, boolean fullScreen, ShelfSnapshot snapshot, ShelfItem book, String detailUrl) {
        this.nightMode = nightMode;
        this.fullScreen = fullScreen;
        this.detailUrl = detailUrl;
        // When book or its source is null, every ad field keeps its default, so handleClick finds
        // no URL and does nothing.
        if (book != null && (book.source != null)) {
            this.adId = book.source.style;
            this.adType = book.source.prefetchUpload;
            this.extraParams = book.source.lpRealUrl;
            this.deepLinkUrl = book.source.deeplinkCmd;
            this.buttonTag = book.title;
            // Example: adId "largeDownload" takes source.jumpUrl. Any other adId, including null,
            // takes source.chargeUrl.
            this.landingUrl = (!"threeDownload".equals(adId) && !"largeDownload".equals(adId)) ? book.source.chargeUrl : book.source.jumpUrl;
            this.imageUrl = book.source.name;
            this.titleTag = book.source.userImg;
            this.showTrackUrls = book.tags;
            this.clickTrackUrls = book.blockedTags;
            this.videoConfig = book.options;
        }
    }

    /**
     * Click stats and click-tracking URLs are sent on every call. The duration part runs only when
     * force is true and no duration has been sent yet.
     */
    public final void reportClick(AdClickArea area, boolean force) {
        NovelHelper.reportAdStat(AdReport.getPageKey(nightMode), "click", "afd", AdReport.getSourceKey(nightMode, fullScreen), "addetailurl", adId, AdReport.getAdTypeKey(adId));
        ActionTracker.reportClick(AdEntrance.NOVELDETAIL, area, buttonTag);
        ActionTracker.reportTrackUrls(clickTrackUrls);

        if (!durationReported && force) {
            durationReported = true;
            if (viewStartTime == 0) {
                viewStartTime = System.currentTimeMillis();
            }
            // Sends one report for each non-empty value among buttonTag and detailUrl, so up to
            // two reports share the same start time.
            if (nightMode) {
                if (!TextUtils.isEmpty(buttonTag)) {
                    ActionTracker.reportDuration(AdEntrance.NOVELDETAIL, AdClickArea.BUTTON, buttonTag, System.currentTimeMillis() - viewStartTime);
                }

                if (!TextUtils.isEmpty(detailUrl)) {
                    ActionTracker.reportDuration(AdEntrance.NOVELDETAIL, AdClickArea.BUTTON, detailUrl, System.currentTimeMillis() - viewStartTime);
                }
            }
        }
    }

    public void reportShow() {
        // The shown flag turns repeat calls into no-ops, so show tracking fires once and
        // viewStartTime marks the first display.
        if (!shown) {
            viewStartTime = System.currentTimeMillis();
            shown = true;

            NovelHelper.reportAdStat(AdReport.getPageKey(nightMode), "show", "afd", AdReport.getSourceKey(nightMode, fullScreen), null, adId, AdReport.getAdTypeKey(adId));
            ActionTracker.reportShow(AdEntrance.NOVELDETAIL, AdClickArea.IMAGE, buttonTag);
            ActionTracker.reportTrackUrls(showTrackUrls);
            AdReport.reportExtraParams(adType, extraParams);
        }
    }

    /**
     * Example: videoConfig null or autoSync false gives 3000, while autoSync true with sortOrder
     * 5000 gives 5000.
     */
    public int getDelayMillis() {
        if (videoConfig != null && videoConfig.autoSync) {
            return videoConfig.sortOrder;
        }
        return 3 * 1000;
    }

    /**
     * A non-empty deepLinkUrl wins over landingUrl. With both empty, the method returns before
     * reportClick, so no click is recorded.
     */
    public final void handleClick(AdClickArea area) {
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            NovelUiUtils.openUrl(deepLinkUrl);
        } else if (!TextUtils.isEmpty(landingUrl)) {
            NovelUiUtils.openAdLandingPage(landingUrl, imageUrl, titleTag, buttonTag);
        } else {
            return;
        }

        reportClick(area, true);
    }

    public void onButtonClick() {
        handleClick(AdClickArea.BUTTON);
    }

    /**
     * Reports click stats and tracking URLs like other clicks but passes force false, so no
     * duration is sent and durationReported stays as it was.
     */
    public void onButtonClickNoReport() {
        reportClick(AdClickArea.BUTTON, false);
    }

    public void onSubTitleClick() {
        handleClick(AdClickArea.SUB_TITLE);
    }

    public void onHotAreaClick() {
        handleClick(AdClickArea.HOT_AREA);
    }

    public void onImageClick() {
        handleClick(AdClickArea.IMAGE);
    }

    public void onUsernameClick() {
        handleClick(AdClickArea.USERNAME);
    }

    public void onTitleClick() {
        handleClick(AdClickArea.TITLE);
    }

    /**
     * Shares durationReported with reportClick, so after a forced click this sends nothing, and
     * the reverse also holds.
     */
    public void reportTitleDuration() {
        if (!durationReported) {
            durationReported = true;
            if (viewStartTime == 0) {
                viewStartTime = System.currentTimeMillis();
            }
            if (nightMode) {
                ActionTracker.reportDuration(AdEntrance.NOVELDETAIL, AdClickArea.TITLE, buttonTag, System.currentTimeMillis() - viewStartTime);
            }
        }
    }
}
