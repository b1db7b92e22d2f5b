/*
 * Handles the detail video's show, playback and click events. reportShow starts the timer that
 * NovelAdDetailController.reportExit turns into a duration. The reported flag, set by reportExit,
 * keeps the exit to one report per action. Click handlers open a URL and send the click stats.
 * reportVideoState logs pause and completion with the screen mode.
 */
package novel.ad.detail.action;

import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import java.util.List;

import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import app.novel.reader.NovelAdUtils;
import ad.data.bean.AdDetail;
import app.reader.manager.ReaderManager;
import novel.ad.util.NovelUiUtils;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.sdk.app.stat.ad.model.AdEventType;
import novel.shelf.guide.NovelHelper;
import app.novel.ad.inner.video.NovelAdDetailController;

public class AdVideoAction extends AbstractAdAction {
    /**
     * Written only by NovelAdDetailController.reportExit. Once true, later exits for this action
     * are ignored.
     */
    public boolean reported;
    /**
     * Milliseconds since the epoch, set by reportShow. Zero means no show has been reported yet.
     */
    public long startTime;

    public AdVideoAction(boolean isFromFeed, boolean isAutoPlay, AdDetail adData, String extraParms,
            List<String> showTrackUrls, List<String> clickTrackUrls) {
        super(isFromFeed, isAutoPlay, adData, extraParms, showTrackUrls, clickTrackUrls, null);
    }

    /**
     * Each call resets startTime, so a repeated show restarts the exit duration. Show track URLs
     * are hit only for auto-play actions.
     */
    public void reportShow() {
        startTime = System.currentTimeMillis();
        String adEntrance = AdReport.getPageFrom(isFromFeed);
        String reportType = AdReport.getAdSource(isFromFeed, isAutoPlay);
        String adKey = AdReport.getAdKey(adType);
        NovelHelper.reportAdStat(
                adEntrance, "show", "afd", reportType, null, adType, adKey);
        boolean horizontal = (ReaderManager
                .getInstance(AppEnv.getAppContext()).turnStyle == 2);
        // Orientation follows the same turnStyle rule as reportClick. The position argument here
        // is an empty string.
        NovelAdUtils.logAdEvent(AdEventType.SHOW, AdEntrance.NOVELDETAIL, AdClickArea.VIDEO,
                extraParams, horizontal ? "0" : "1", "", null, "0");
        if (isAutoPlay) {
            ActionTracker.trackUrls(showTrackUrls);
        }
        AdReport.reportExtraParams(adPosition, reportParam);
    }

    public void onVideoCompleted(NovelBaseVideoPlayer player) {
        reportVideoState(player, AdEventType.VIDEO_COMPLETED);
    }

    public void onVideoPause(NovelBaseVideoPlayer player) {
        reportVideoState(player, AdEventType.VIDEO_PAUSE);
    }

    /**
     * Full screen is getPlayMode() == 1, which logs "0"; otherwise it logs "1". The position field is always
     * "0".
     */
    public final void reportVideoState(NovelBaseVideoPlayer player, AdEventType videoEventType) {
        boolean fullScreen = player.getPlayMode() == 1;
        // The session, when present, is updated before the event is logged.
        if (player.getSession() != null) {
            player.getSession().update();
        }
        StringBuilder builder = new StringBuilder();
        player.getSession();
        String position = builder.append(0).append("").toString();
        player.getSession();
        NovelAdUtils.logAdEvent(videoEventType, AdEntrance.NOVELDETAIL, AdClickArea.VIDEO, null,
                fullScreen ? "0" : "1", position, String.valueOf(0), "0"
        );
    }

    /**
     * Falls back to deepLinkUrl rather than materialUrl. With no URL it returns before any
     * reporting, including the exit report. The exit is reported last, after the click stats.
     */
    public void onTitleClick() {
        String url = null;
        if (!TextUtils.isEmpty(landingUrl)) {
            url = landingUrl;
        } else if (!TextUtils.isEmpty(deepLinkUrl)) {
            url = deepLinkUrl;
        } else {
            return;
        }

        NovelUiUtils.openUrl(url);
        reportClickEvent("adurl");
        NovelAdUtils.reportClickAndTrack(
                AdEntrance.NOVELDETAIL, AdClickArea.TITLE,
                extraParams, isAutoPlay, clickTrackUrls
        );
        NovelAdDetailController.reportExit(AdClickArea.BUTTON);
    }

    public void onButtonClick() {
        openUrl("addetailurl", AdClickArea.BUTTON);
    }

    /**
     * Reports the exit first, even if no URL exists. landingUrl is preferred over materialUrl. The
     * click stat is skipped for an empty param and the area click for a null buttonArea.
     */
    public final void openUrl(String param, AdClickArea buttonArea) {
        NovelAdDetailController.reportExit(AdClickArea.BUTTON);
        String url = null;
        if (!TextUtils.isEmpty(landingUrl)) {
            url = landingUrl;
        } else if (!TextUtils.isEmpty(materialUrl)) {
            url = materialUrl;
        } else {
            return;
        }

        NovelUiUtils.openUrl(url);
        if (!TextUtils.isEmpty(param)) {
            reportClickEvent(param);
        }
        if (buttonArea != null) {
            reportClick(AdEntrance.NOVELDETAIL, buttonArea);

        }
    }

    public void onSubTitleClick() {
        openUrl("addetailurl", AdClickArea.SUB_TITLE);
    }

    public void onUserNameTap() {
        openUrl("addetailurl", AdClickArea.USERNAME);
    }

    public void onHotAreaClick() {
        openUrl("addetailurl", AdClickArea.HOT_AREA);
    }

    /**
     * Uses only deepLinkUrl. When it is empty, nothing is opened and no click or exit is reported.
     */
    public void onDeepLinkClick() {
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            NovelUiUtils.openUrl(deepLinkUrl);
            reportClickEvent("adurl");
            NovelAdUtils.reportClickAndTrack(
                    AdEntrance.NOVELDETAIL, AdClickArea.VIDEO, extraParams,
                    isAutoPlay, clickTrackUrls);
            NovelAdDetailController.reportExit(AdClickArea.BUTTON);
        }

    }
}
