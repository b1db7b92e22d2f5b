/*
 * Draws a static copy of the download button layout, with no progress bar and no download task. It
 * shows a fixed label and the pre none icon, and its subtitle is set from outside through
 * setDownloadBtnSubTitle. onThemeChanged applies the day or night colours and then lets an
 * attached AdDownloadHelper recolour its text. setNovelAdInnerDownloadHelper binds that helper to
 * this view.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.inner.widget.template.AdDownloadHelper;

public class NovelAdInnerDownloadBtnViewBitmap extends BaseNovelCustomView {

    public RelativeCardView cardView;
    public TextView subTitleView;
    public View dividerView;
    public ImageView iconView;
    public TextView descView;
    public AdDownloadHelper helper;

    public NovelAdInnerDownloadBtnViewBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // EMPTY
    }

    @Override
    public boolean isAutoInit() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_inner_download_btn;
    }

    @Override
    public void initViews() {
        cardView = (RelativeCardView) this.findViewById(R.id.inner_detail_btn_root_layout);
        subTitleView = (TextView) this.findViewById(R.id.inner_download_btn_sub_title);
        dividerView = this.findViewById(R.id.inner_download_btn_divider);

        iconView = (ImageView) this.findViewById(R.id.inner_download_btn_icon);
        descView = (TextView) this.findViewById(R.id.inner_download_btn_desc);
        // The label is set once here; nothing else in the class changes it.
        if (null != descView) {
            descView.setText("立即下载");
        }
    }

    @Override
    public void initData() {
        // EMPTY
    }

    @Override
    public void afterInit() {
        // EMPTY
    }

    /**
     * The card's day background reuses the divider's day value rather than the live button's
     * resting card colour; the other text and divider colours match that button's resetView.
     * iconView is used without a null check, so the layout must provide the icon view.
     */
    @Override
    public void onThemeChanged() {
        boolean dayModel = !isNightMode();
        if (null != cardView) {
            cardView.setCardBackgroundColor(dayModel ? 251658240
                    : 268435455);
        }
        if (null != subTitleView) {
            subTitleView.setTextColor(dayModel ? -704643072
                    : -6710887);
        }
        if (null != dividerView) {
            dividerView.setBackgroundColor(dayModel ?
                    251658240 : 436207615);
        }
        if (null != descView) {
            descView.setTextColor(dayModel ? -43751
                    : -8965612);
        }
        iconView.setImageResource(dayModel ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day
                : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night);
        if (null != helper) {
            helper.applyTextColors();
        }
    }

    public void setDownloadBtnSubTitle(String subTitle) {
        if (null != subTitleView) {
            subTitleView.setText(subTitle);
        }
    }

    /**
     * A null helper only clears the field; unlike the live button, no click handler is attached
     * here.
     */
    public void setNovelAdInnerDownloadHelper(AdDownloadHelper helper) {
        this.helper = helper;
        if (null != this.helper) {
            this.helper.bindAdView(this);
        }
    }

}
