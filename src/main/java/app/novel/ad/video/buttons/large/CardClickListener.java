/*
 * Forwards a click on the large card to DetailAdAction.clickButton, and does nothing when no
 * action was given.
 */
package app.novel.ad.video.buttons.large;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

import novel.ad.action.DetailAdAction;

public class CardClickListener implements View.OnClickListener {

    /**
     * May be null; onClick checks it before each use.
     */
    public final DetailAdAction action;

    public CardClickListener(NovelAdVvCardViewLarge cardView, DetailAdAction action) {
        super();
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        DetailAdAction action = this.action;
        if (action != null) {
            action.clickButton();
        }
    }

}
