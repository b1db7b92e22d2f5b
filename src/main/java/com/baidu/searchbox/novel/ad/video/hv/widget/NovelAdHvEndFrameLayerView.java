/*
 * Overlay panel for an ad video that holds an icon, a name and a next-page button on a translucent
 * black background. Clicks on the icon, the name, the button or the panel itself are forwarded to
 * the AdTailAction in listener, and while listener is null clicks do nothing. initViews reads
 * listener.isFromFeed to show or remove the next-page button, so listener must be assigned before
 * initViews runs. If it is assigned later, the button keeps the visibility set by the layout.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.ad.detail.action.AdTailAction;

/**
 * 广告视频结尾帧悬浮层视图
 */
public class NovelAdHvEndFrameLayerView extends BaseNovelCustomView {

    public View rootLayout;
    public NovelContainerImageView iconView;
    public NovelNoPaddingTextView nameView;
    public NovelAdHvNextPageBtnView nextPageBtn;
    public AdTailAction listener;

    public String iconUrl;


    public NovelAdHvEndFrameLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean needInitOnCreate() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_end_frame_layer;
    }

    @Override
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.end_frame_root_layout);
        iconView = findViewById(R.id.sdv_icon);
        nameView = findViewById(R.id.tv_name);
        NovelDownloadBtnDefaultView downloadBtn = findViewById(R.id.novel_btn);
        nextPageBtn = findViewById(R.id.novel_next_page_btn);
        if (listener != null && nextPageBtn != null) {
            // GONE removes the button from layout entirely instead of leaving an empty gap.
            nextPageBtn.setVisibility(listener.isFromFeed ? VISIBLE : GONE);
        }
    }

    @Override
    public void initListeners() {
        // The panel listens itself, so taps outside the icon, name and button reach onClick's
        // final branch as a hot-area click.
        setOnClickListener(this);
        if (iconView != null) {
            iconView.setOnClickListener(this);
        }
        if (nameView != null) {
            nameView.setOnClickListener(this);
        }
        if (nextPageBtn != null) {
            nextPageBtn.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshView() {
        boolean isNight = isNightMode();
        int rootColor;

        if (rootLayout != null) {
            // Both are black with different alpha: 0xCC is 204 of 255, about 80% opaque at night,
            // and 0x99 is 153 of 255, about 60% by day.
            rootColor =  isNight ? 0xCC000000 : 0x99000000;
            rootLayout.setBackgroundColor(rootColor);
        }

        // An empty or null icon URL leaves the current icon untouched.
        if (iconView != null && !TextUtils.isEmpty(iconUrl)) {
            iconView.setImageURI(iconUrl);
        }
        if (nameView != null) {
           // At night the name is white with alpha 0x7F (127 of 255, about half transparent); by
           // day it is opaque white.
           nameView.setTextColor(isNight ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == iconView) {
            if (listener != null) {
                listener.onUserNameClick(); // icon 图标被点击
            }
        } else if (v == nameView) {
            if (listener != null) {
                listener.onIconClick(); // title 被点击
            }
        } else if (v == nextPageBtn) {
            if (listener != null) {
                listener.onNextPage(); // 点击下一页按钮
            }
        } else {
            if (listener != null) {
                listener.onHotAreaClick(); // 点击空白区域
            }
        }
    }

}
