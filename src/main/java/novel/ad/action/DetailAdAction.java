/*
 * Click handling for the ad on the novel detail page. Each public click method passes the same afd
 * action and its own click area to handleDetailClick, which opens the ad's URL and reports the
 * click.
 */
package novel.ad.action;

import android.text.TextUtils;

import ad.data.bean.AdDetail;
import novel.ad.video.vv.click.NovelAdVideoManager;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.util.NovelUiUtils;

public class DetailAdAction extends BaseAdAction {
    public DetailAdAction(boolean enabled, AdDetail itemData, String extra) {
        super(enabled, itemData, extra, null);
    }

    public void clickButton() {
        handleDetailClick("addetailurl", AdClickArea.BUTTON);
    }

    public void clickTitle() {
        handleDetailClick("addetailurl", AdClickArea.TITLE);
    }

    public void clickHotArea() {
        handleDetailClick("addetailurl", AdClickArea.HOT_AREA);
    }

    public void clickIcon() {
        handleDetailClick("addetailurl", AdClickArea.ICON);
    }

    public void clickUsername() {
        handleDetailClick("addetailurl", AdClickArea.USERNAME);
    }

    public final void handleDetailClick(String afdAction, AdClickArea pos) {
        // Unlike the tail variant, playback is unpaused first. The video end is then always
        // reported with the BUTTON area, whatever area was clicked.
        NovelAdVideoManager.setPlaybackPaused(false);
        NovelAdVideoManager.reportAdEnd(AdClickArea.BUTTON);
        // Prefers targetUrl and falls back to actionUrl. For example, an empty targetUrl with a
        // set actionUrl opens actionUrl. When both are empty, nothing opens and neither report is
        // sent, although the video-end report above has already gone out.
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
                reportClick(AdEntrance.NOVELDETAIL, pos);
            }
        }
    }
}
