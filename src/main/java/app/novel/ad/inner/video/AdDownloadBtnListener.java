/*
 * Routes the download button's two actions to the shared static AdVideoController.downloadHelper
 * and does nothing while that helper is null; the constructor's controller is not kept.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

import novel.ad.detail.action.AbstractAdAction;
import novel.ad.detail.action.AdVideoAction;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;

public class AdDownloadBtnListener implements NovelAdInnerDownloadBtnView.StateListener {
    public AdDownloadBtnListener(AdVideoController controller) {}

    @Override
    public void onPrimaryAction() {
        // The helper is read into a local once, so the null check and both calls use the same
        // instance even if the static field changes.
        AbstractAdAction h = AdVideoController.downloadHelper;
        if (h != null) {
            // Reports the same afd action and detail-page entrance that DetailAdAction uses for
            // its clicks.
            h.reportClickEvent("addetailurl");
            h.reportClick(AdEntrance.NOVELDETAIL, AdClickArea.BUTTON);
        }
    }

    @Override
    public void onSecondaryAction() {
        AdVideoAction h = AdVideoController.downloadHelper;
        if (h != null) h.onSubTitleClick();
    }
}
