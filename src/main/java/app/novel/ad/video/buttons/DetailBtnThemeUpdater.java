/*
 * Restyles the bottom detail button for day or night mode: after calling setStateE with false, it
 * picks the card background, icon drawable and description text color from isNightMode, and skips
 * any part whose view is null.
 */
package app.novel.ad.video.buttons;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;
import com.example.novelaarmerge.R;

public class DetailBtnThemeUpdater implements Runnable {

    public final NovelAdVvBottomDetailBtnView view;

    public DetailBtnThemeUpdater(NovelAdVvBottomDetailBtnView view) {
        this.view = view;
    }

    @Override
    public void run() {
        NovelAdVvBottomDetailBtnView.setStateE(view, false);
        boolean nightMode = NovelAdVvBottomDetailBtnView.isNightMode(view);
        if (NovelAdVvBottomDetailBtnView.getCardView(view) != null) {
            // ARGB colors: white at alpha 0x19 (about 10%) at night and at alpha 0x33 (about 20%)
            // by day.
            NovelAdVvBottomDetailBtnView.getCardViewAlt(view).setCardBackgroundColor(nightMode ? 0x19ffffff : 0x33ffffff);
        }
        if (NovelAdVvBottomDetailBtnView.getIconView(view) != null) {
            NovelAdVvBottomDetailBtnView.getIconViewAlt(view).setImageResource(nightMode ? R.drawable.novel_ic_ad_inner_detail_btn_icon_night : R.drawable.novel_ic_ad_inner_detail_btn_icon_day);
        }
        if (NovelAdVvBottomDetailBtnView.getDescView(view) != null) {
            // Night text is half-transparent white (alpha 0x7f); day text is opaque white.
            NovelAdVvBottomDetailBtnView.getDescViewAlt(view).setTextColor(nightMode ? 0x7fffffff : 0xffffffff);
        }
    }
}
