/*
 * Reports a click on the large bottom view's download button: given a SimpleAdAction, it sends the
 * "addetailurl" AFD click and then a NOVELDETAIL click in the BUTTON area.
 */
package app.novel.ad.video.buttons.large;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;

import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.action.BaseAdAction;
import novel.ad.action.SimpleAdAction;

public class DetailBottomActionListener implements NovelAdVvBottomDownloadBtnView.Listener {

    public final SimpleAdAction action;

    public DetailBottomActionListener(NovelAdVvBottomViewLarge bottomView, SimpleAdAction action) {
        this.action = action;
    }

    @Override
    public void onButtonClick() {
        BaseAdAction action = this.action;
        // A null action means the click is dropped without any report.
        if (action != null) {
            action.reportAfdClick("addetailurl");
            action.reportClick(AdEntrance.NOVELDETAIL, AdClickArea.BUTTON);
        }
    }

}
