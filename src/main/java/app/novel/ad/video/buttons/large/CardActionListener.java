/*
 * Reports a click on the large card's download button: when a DetailAdAction is set, it sends the
 * "addetailurl" AFD click and then a NOVELDETAIL click in the BUTTON area.
 */
package app.novel.ad.video.buttons.large;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.action.BaseAdAction;
import novel.ad.action.DetailAdAction;

public class CardActionListener implements NovelAdVvBottomDownloadBtnView.Listener {

    public final DetailAdAction action;

    public CardActionListener(NovelAdVvCardViewLarge cardView, DetailAdAction action) {
        super();
        this.action = action;
    }

    @Override
    public void onButtonClick() {
        BaseAdAction action = this.action;
        // With a null action the click is ignored and nothing is reported.
        if (action != null) {
            action.reportAfdClick("addetailurl");
            action.reportClick(AdEntrance.NOVELDETAIL, AdClickArea.BUTTON);
        }
    }

}
