/*
 * Reports show and playback events for a video ad on the detail page. reportShow records the start
 * time and sends both an afd show statistic and a SHOW event. The pause and completion callbacks
 * both go through reportVideoEvent, which refreshes the player session before logging the event.
 */
package novel.ad.action;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import ad.data.bean.AdDetail;
import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import app.novel.reader.NovelAdUtils;
import app.reader.manager.ReaderManager;
import novel.shelf.guide.NovelHelper;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.sdk.app.stat.ad.model.AdEventType;

public class VideoAdAction extends BaseAdAction {
    public boolean isVideoStarted;
    /**
     * Wall-clock milliseconds of the latest reportShow call; zero until that first call.
     */
    public long startTime;

    public VideoAdAction(boolean enabled, AdDetail itemData, String extra) {
        super(enabled, itemData, extra, null);
    }

    public void onVideoPause(NovelBaseVideoPlayer player) {
        reportVideoEvent(player, AdEventType.VIDEO_PAUSE);
    }

    public void onVideoCompleted(NovelBaseVideoPlayer player) {
        reportVideoEvent(player, AdEventType.VIDEO_COMPLETED);
    }

    public void reportShow() {
        startTime = System.currentTimeMillis();
        String flag = AdReport.getStatFlag(enabled);
        String pos = AdReport.getStatPosition(enabled, false);
        NovelHelper.reportAdStat(flag, "show", "afd", pos, null, adId, AdReport.getStatExtra(adId));
        // A turnStyle of 2 is logged as "0", and any other style is logged as "1".
        boolean isV = ReaderManager.getInstance(AppEnv.getAppContext())
            .turnStyle == 2;
        NovelAdUtils.logAdEvent(AdEventType.SHOW, AdEntrance.NOVELDETAIL, AdClickArea.VIDEO,
                NovelAdUtils.getCurrentBookId(), isV ? "0" : "1", "", null, "0");
        // Sends the ad's source type and source name copied by the BaseAdAction constructor, which
        // are 0 and null when the ad was null.
        AdReport.reportExtraParams(sourceType, sourceName);
    }

    public final void reportVideoEvent(NovelBaseVideoPlayer player, AdEventType type) {
        // Play mode 1 is logged as "0" and any other mode as "1". The player must be non-null, or
        // this line throws.
        String param = player.getPlayMode() == 1 ? "0" : "1";
        // Updates the session only when one exists, so playback without a session still logs its
        // event.
        if (player.getSession() != null) {
            player.getSession().update();
        }
        // label and track values are always reported as zero
        StringBuilder builder = new StringBuilder();
        player.getSession();
        String label = builder.append(0).append("").toString();
        player.getSession();
        NovelAdUtils.logAdEvent(type, AdEntrance.NOVELDETAIL, AdClickArea.VIDEO, null, param, label, String.valueOf(0), "0");
    }
}
