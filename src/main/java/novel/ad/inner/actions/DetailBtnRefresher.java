/*
 * Resets the detail button's state flags and recolours it for the current mode. It clears pending
 * and animating, then gives the card background, the icon drawable and the title text a night or
 * day value, skipping any of those views that is null.
 */
package novel.ad.inner.actions;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

public class DetailBtnRefresher implements Runnable {

    public final NovelAdInnerDetailBtnView detailBtnView;

    public DetailBtnRefresher(NovelAdInnerDetailBtnView detailBtnView) {
        this.detailBtnView = detailBtnView;
    }

    @Override
    public void run() {
        detailBtnView.pending = false;
        detailBtnView.animating = false;

        // Read once so that all three views use the same mode.
        boolean night = NovelAdInnerDetailBtnView.isNightMode(detailBtnView);
        RelativeCardView cardView = detailBtnView.cardView;

        if (cardView != null) {
            cardView.setCardBackgroundColor(night ? 268435455 : 251658240);
        }
        ImageView imageView = detailBtnView.iconView;

        if (imageView != null) {
            imageView.setImageResource(night ? R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_night : R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_day);
        }
        TextView textView = detailBtnView.titleView;

        if (textView != null) {
            textView.setTextColor(night ? -8965612 : -43751);
        }
    }
}
