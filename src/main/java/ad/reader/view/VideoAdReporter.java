/*
 * Sends show reports for video ads in the reader. Each report is a stat call plus a deprecated
 * event log carrying the current book id, a turn-style flag and a strategy value. A null detail
 * sends nothing.
 */
package ad.reader.view;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.data.bean.AdDetail;
import novel.sdk.app.stat.ad.model.AdEventType;
import app.browser.bridge.AppEnv;
import app.novel.ad.NovelAdHelper;
import app.novel.reader.NovelAdUtils;
import app.reader.manager.ReaderManager;
import novel.sdk.app.report.AdReport;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;

/**
 * Video Ad Reporting for Reader
 */
@Deprecated
public abstract class VideoAdReporter {

    static {
        new AtomicBoolean(false);
    }

    public static void reportVideoShow(AdDetail detail, boolean autoPlay) {
        if (detail == null)
            return;

        // Turn style 2 is sent as "0" and any other as "1".
        boolean isVertical = ReaderManager.getInstance(AppEnv.getAppContext()).turnStyle == 2;

        String style = "";
        String random = "";
        String type = "1";
        // Autoplay sends the detail's style with its derived show type and sets random to "1" and
        // type to "0". Non-autoplay sends "force" and keeps random empty and type "1".
        if (autoPlay) {
            style = detail.style;
            NovelHelper.reportAdStat("novel", "show", "afd", "720", "", style, AdReport.getShowType(style));
            random = "1";
            type = "0";
        } else {
            NovelHelper.reportAdStat("novel", "show", "afd", "720", "", detail.style, "force");
        }

        // Example: autoplay on turn style 2 logs "0", random "1" and type "0"; non-autoplay on
        // another turn style logs "1", "" and "1".
        NovelAdUtils.logAdEventDeprecated(AdEventType.SHOW, AdEntrance.NAVIDEO, AdClickArea.VIDEO,
                NovelAdUtils.getCurrentBookId(),
                isVertical ? "0" : "1",
                String.valueOf(NovelAdHelper.getStrategyValue(true)), random, type);
    }

    /**
     * Simple variant: logs under the novel-detail entrance with the strategy value for false, null
     * random and type "0", then sends the stat with the style's show type.
     */
    public static void reportVideoShowSimple(AdDetail detail) {
        if (detail == null)
            return;

        boolean isVertical = ReaderManager.getInstance(AppEnv.getAppContext()).turnStyle == 2;

        NovelAdUtils.logAdEventDeprecated(AdEventType.SHOW, AdEntrance.NOVELDETAIL, AdClickArea.VIDEO,
                NovelAdUtils.getCurrentBookId(),
                isVertical ? "0" : "1",
                "" + NovelAdHelper.getStrategyValue(false)
                , null, "0");

        String style = detail.style;
        NovelHelper.reportAdStat("novel", "show", "afd", "720", "", style, AdReport.getShowType(style));
    }

}
