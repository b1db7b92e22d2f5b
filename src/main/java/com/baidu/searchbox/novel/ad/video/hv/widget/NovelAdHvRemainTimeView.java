/*
 * Shows the remaining time of an ad video in white text, with a second time text beside it.
 * initViews also installs a LayoutTransition on the root layout, so children that appear or
 * disappear animate over 250 ms. setAllRemainTimeTextDesc sets the text and also controls whether
 * the whole view is visible.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * 广告视频剩余时间视图
 */
public class NovelAdHvRemainTimeView extends BaseNovelCustomView {

    public TextView allRemainTimeView;
    public TextView forceRemainTimeView;

    public NovelAdHvRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean needInitOnCreate() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_remain_time;
    }

    @Override
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void initViews() {
        ViewGroup rootLayout = findViewById(R.id.root_layout);
        allRemainTimeView = findViewById(R.id.tv_ad_all_remain_time);
        forceRemainTimeView = findViewById(R.id.tv_ad_force_remain_time);
        findViewById(R.id.ad_force_remain_time_layout);
        if (rootLayout != null) {
            LayoutTransition transition = new LayoutTransition();
            // setDuration applies the 250 ms length to every animation type of the transition.
            transition.setDuration(250L);
            rootLayout.setLayoutTransition(transition);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshView() {
        boolean isNight = isNightMode();
        if (allRemainTimeView != null) {
            // Night mode uses white at alpha 0x7F (about half transparent) for both texts; day
            // uses opaque white.
            allRemainTimeView.setTextColor(isNight ? 0x7FFFFFFF : 0xFFFFFFFF);
        }

        if (forceRemainTimeView != null) {
            forceRemainTimeView.setTextColor(isNight ? 0x7FFFFFFF : 0xFFFFFFFF);
        }


    }

    /**
     * Returns without changing visibility if the text view is missing. Non-empty text is shown and
     * makes the view VISIBLE; null or empty text hides the whole view with GONE and keeps the old
     * text.
     */
    public void setAllRemainTimeTextDesc(String timeDesp) {
        if (allRemainTimeView == null) {
            return;
        }
        if (!TextUtils.isEmpty(timeDesp)) {
            allRemainTimeView.setText(timeDesp);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }


}
