/*
 * Click handling for the ad at the tail of a feed page, also declared as an AdVideoListener. Tail
 * clicks go through handleTailClick with their own click area. clickNextPage turns the reader page
 * instead of opening a URL.
 */
package novel.ad.action;

import android.text.TextUtils;

import ad.data.bean.AdDetail;
import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;
import novel.ad.video.vv.click.NovelAdVideoManager;
import app.novel.ad.video.listener.AdVideoListener;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.util.NovelUiUtils;

public class TailAdAction extends BaseAdAction implements AdVideoListener {
    public TailAdAction(boolean enabled, AdDetail itemData, String extra) {
        super(enabled, itemData, extra, null);
    }

    public void clickTailHotArea() {
        handleTailClick("addetailurl", AdClickArea.TAIL_HOTAREA);
    }

    public void clickTailIcon() {
        handleTailClick("addetailurl", AdClickArea.TAIL_ICON);
    }

    public void clickTailUsername() {
        handleTailClick("addetailurl", AdClickArea.TAIL_USERNAME);
    }

    public void clickNextPage() {
        // Asks the reader engine to turn to the next page and then reports the afd action
        // "nextpage". No URL is involved, so this also works for an ad without one.
        ReaderManager.getInstance(AppEnv.getAppContext())
                .sendEngineMessage("turn_to_next_page", "");
        reportAfdClick("nextpage");
    }

    public final void handleTailClick(String afdAction, AdClickArea pos) {
        // Picks the URL the same way as DetailAdAction.handleDetailClick, but does not unpause
        // playback. The click is reported under the FEEDPAGE_TAIL entrance, while the video end is
        // still reported with the BUTTON area.
        NovelAdVideoManager.reportAdEnd(AdClickArea.BUTTON);
        String url = targetUrl;
        if (TextUtils.isEmpty(url)) {
            url = actionUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            NovelUiUtils.openUrl(url);
            if (!TextUtils.isEmpty(afdAction)) {
                reportAfdClick(afdAction);
            }
            if (pos != null) {
                reportClick(AdEntrance.FEEDPAGE_TAIL, pos);
            }
        }
    }
}
