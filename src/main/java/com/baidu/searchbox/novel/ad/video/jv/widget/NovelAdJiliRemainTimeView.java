/*
 * Shows a video ad's remaining-time text and a close button with its split line, inflated from its
 * own layout. The base class drives set-up: initViews binds the child views and picks the night
 * colour, and setUpViews hooks the close tap to a RemainTimeCloseClickListener built around this
 * view. Callers then push the time text through setRemainTimeTextDesc and show or hide the close
 * control through setCloseBtnState.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;
import lib.novel.core.ad.video.jv.widget.listener.RemainTimeCloseClickListener;
import app.theme.NightMode;

public class NovelAdJiliRemainTimeView extends BaseNovelCustomView {

    public TextView remainTimeView;
    public TextView closeView;
    public View closeSplitLine;

    public NovelAdJiliRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onCloseClick(NovelAdJiliRemainTimeView view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_jv_remain_time;
    }

    @Override
    public void initViews() {
        remainTimeView = (TextView) findViewById(R.id.tv_ad_remain_time);
        closeView = (TextView) findViewById(R.id.tv_ad_close);
        closeSplitLine = findViewById(R.id.tv_ad_close_split_line);
        // In night mode both labels take the novel_color_ffffffff colour; this is decided once,
        // when the views are bound, and updateTheme changes nothing afterwards.
        if (NightMode.isNightMode()) {
            int color = NovelUiUtils.getColor(R.color.novel_color_ffffffff);
            remainTimeView.setTextColor(color);
            closeView.setTextColor(color);
        }
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void setUpViews() {
        // closeView is null if the layout has no such id, so the listener is attached only when
        // the view was found.
        if (closeView != null) {
            closeView.setOnClickListener(new RemainTimeCloseClickListener(this));
        }
    }

    @Override
    public boolean isAutoInit() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateTheme() {

    }

    public void setRemainTimeTextDesc(String des) {
        if (remainTimeView != null) {
            remainTimeView.setText(des);
        }
    }

    public void setCloseBtnState(boolean visible) {
        // The close button and its split line always change together; if either was not found,
        // neither is touched, so they cannot get out of step.
        if (closeView != null && closeSplitLine != null) {
            closeView.setVisibility(visible ? VISIBLE : GONE);
            closeSplitLine.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setListener(Listener listener) {
    }

    public interface Listener {

    }
}
