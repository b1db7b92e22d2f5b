/*
 * Click listener for the ad cover. When a tracker exists and its adTitle is non-empty, it opens
 * that string as a URL, reports an adurl click, then reports a click on the video area of the
 * detail entrance.
 */
package novel.ad.video.vv.click;

import android.text.TextUtils;
import android.view.View;

import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.util.NovelUiUtils;
import novel.ad.action.BaseAdAction;
import app.novel.reader.NovelAdUtils;

public class CoverClickListener implements View.OnClickListener {
    @Override
    public void onClick(final View view) {
        // The tracker is read from the static field on each click, so the one from the most recent
        // bindAd applies even if this listener was set earlier.
        BaseAdAction baseAdAction = NovelAdVideoManager.tracker;
        if (baseAdAction != null) {
            String url = baseAdAction.adTitle;
            if(!TextUtils.isEmpty(url)) {
                NovelUiUtils.openUrl(url);
                baseAdAction.reportAfdClick("adurl");
                NovelAdUtils.reportClickAndTrack(AdEntrance.NOVELDETAIL, AdClickArea.VIDEO,
                        baseAdAction.extra, false, null);
            }
        }
    }

    public CoverClickListener(final NovelAdVideoManager manager) {
    }
}
