package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.inner.actions.DetailBtnCallback;
import novel.ad.inner.actions.DetailBtnRefresher;
import novel.ad.util.NovelUiUtils;

/**
 * The "view details" button of an inline ad. showHighlight turns it to its pressed colours over
 * one second; when that ends it is marked pending and 50 ms later falls back to its resting look.
 */
public class NovelAdInnerDetailBtnView extends BaseNovelCustomView {

    /** What the ad view wants to hear from the button; the templates need no calls yet. */
    public interface Callback {
    }

    public boolean pending = false;
    public boolean animating = false;
    public RelativeCardView cardView;
    public ImageView iconView;
    public TextView titleView;
    public Callback callback;

    public NovelAdInnerDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isNightMode(NovelAdInnerDetailBtnView view) {
        return view.isNightMode();
    }

    @Override
    public boolean isAutoInit() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_inner_detail_btn;
    }

    @Override
    public void initViews() {
        cardView = (RelativeCardView) findViewById(R.id.inner_detail_btn_root_layout);
        iconView = (ImageView) findViewById(R.id.inner_detail_btn_icon);
        titleView = (TextView) findViewById(R.id.inner_detail_btn_title);
    }

    @Override
    public void afterInit() {
        resetView();
    }

    @Override
    public void onThemeChanged() {
        if (!animating) {
            resetView();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The resting look; clears pending and animating. */
    public void resetView() {
        new DetailBtnRefresher(this).run();
    }

    /** Back to the resting look once the highlight is over. */
    public void refreshDetail() {
        resetView();
    }

    /** Runs the one-second change from the resting to the pressed colours. */
    public void showHighlight() {
        if (animating) {
            return;
        }
        boolean night = isNightMode();
        if (iconView != null) {
            iconView.setImageResource(night ? R.drawable.novel_ic_ad_inner_detail_btn_icon_night
                    : R.drawable.novel_ic_ad_inner_detail_btn_icon_day);
        }
        NovelUiUtils.animateBackgroundColor(cardView, night ? 268435455 : 251658240, night ? -8965612 : -43751,
                1000, new DetailBtnCallback(this));
        NovelUiUtils.animateTextColor(titleView, night ? -8965612 : -43751, night ? Integer.MAX_VALUE : -1, 1000);
    }
}
