/*
 * Handles a click on the large bottom view's detail button: it resumes playback, reports the ad
 * end, opens the ad's target URL (or else the action URL) and reports the click.
 */
package app.novel.ad.video.buttons.large;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;

import novel.ad.util.NovelUiUtils;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.video.vv.click.NovelAdVideoManager;
import novel.ad.action.BaseAdAction;
import novel.ad.action.SimpleAdAction;
import ad.data.bean.AdDetail;

public class DetailButtonClickListener implements View.OnClickListener {

    public final SimpleAdAction action;

    public DetailButtonClickListener(NovelAdVvBottomViewLarge bottomView, SimpleAdAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        BaseAdAction action = this.action;
        if (action != null) {
            AdDetail bean = action.itemData;
            // Playback is unpaused and the ad end is reported before the URL check, so both still
            // happen when no URL is found and the method returns early.
            NovelAdVideoManager.setPlaybackPaused(false);
            AdClickArea area = AdClickArea.BUTTON;
            NovelAdVideoManager.reportAdEnd(area);
            String url = TextUtils.isEmpty(action.targetUrl) ? null
                    : action.targetUrl;
            // Fall back to the action URL; without either there is nothing to open
            if (url == null) {
                if (!TextUtils.isEmpty(action.actionUrl)) {
                    url = action.actionUrl;
                } else {
                    return;
                }
            }

            // Example: targetUrl "" and actionUrl "x" opens "x"; when both are empty the method
            // returns before opening anything or reporting the click.
            NovelUiUtils.openUrl(url);
            action.reportAfdClick("addetailurl");
            action.reportClick(AdEntrance.NOVELDETAIL, area);
        }
    }

}
