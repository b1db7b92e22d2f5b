/*
 * Handles taps on the video's tail area. The next-page handler turns the reader page and sends a
 * stat event. The hot area, user name and icon handlers all open the ad URL and report under
 * FEEDPAGE_TAIL with their own click area.
 */
package novel.ad.detail.action;

import android.text.TextUtils;

import java.util.List;

import app.browser.bridge.AppEnv;
import ad.data.bean.AdDetail;
import app.reader.manager.ReaderManager;
import novel.ad.util.NovelUiUtils;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import app.novel.ad.inner.video.NovelAdDetailController;

public class AdTailAction extends AbstractAdAction {

    public AdTailAction(boolean isFromFeed, boolean isAutoPlay, AdDetail adData, String extraParms,
            List<String> showTrackUrls, List<String> clickTrackUrls) {
        super(isFromFeed, isAutoPlay, adData, extraParms, showTrackUrls, clickTrackUrls, null);
    }

    /**
     * Sends the engine message with an empty argument, then reports the click as "nextpage".
     */
    public void onNextPage() {
        ReaderManager instance = ReaderManager.getInstance(AppEnv.getAppContext());
        instance.sendEngineMessage("turn_to_next_page", "");
        reportClickEvent("nextpage");
    }

    public void onHotAreaClick() {
        openTailUrl("addetailurl", AdClickArea.TAIL_HOTAREA);
    }

    public void onUserNameClick() {
        openTailUrl("addetailurl", AdClickArea.TAIL_USERNAME);
    }

    public void onIconClick() {
        openTailUrl("addetailurl", AdClickArea.TAIL_ICON);
    }

    /**
     * The exit is reported before the URL check, so it happens even when nothing can be opened.
     * landingUrl wins over materialUrl. When both are empty, nothing is opened or reported.
     */
    public final void openTailUrl(String reportType, AdClickArea adClickArea) {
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
        if (!TextUtils.isEmpty(reportType)) {
            reportClickEvent(reportType);
        }
        if (adClickArea != null) {
            reportClick(AdEntrance.FEEDPAGE_TAIL, adClickArea);

        }
    }
}
