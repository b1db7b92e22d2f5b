/*
 * Shows an ad video's cover image with a play icon drawn over it. setCover stores the quality flag
 * and URL and loads the image at once. refreshView reloads the same stored values and also sets
 * the day or night play icon, so a later refresh shows the same cover.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.image.ImageLoader;

/**
 * 广告视频封面视图，包括播放图标
 */
public class NovelAdHvCoverView extends BaseNovelCustomView {

    public NovelContainerImageView coverView;
    public ImageView playIconView;

    /**
     * Passed to ImageLoader.load inverted: true here becomes false as the third argument.
     */
    public boolean lowQuality;
    public String coverUrl;

    public NovelAdHvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean needInitOnCreate() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_cover;
    }

    @Override
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void initViews() {
        coverView = findViewById(R.id.cover_image);
        playIconView = findViewById(R.id.iv_play_icon);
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

        if (playIconView != null) {
            playIconView.setImageResource(isNight ?
                    R.drawable.novel_ic_video_play_icon_night :
                    R.drawable.novel_ic_video_play_icon_day
            );
        }

        // An empty or null cover URL skips loading and keeps the current image.
        if (coverView != null && !TextUtils.isEmpty(coverUrl)) {
            ImageLoader.load(coverView, coverUrl, !lowQuality);
        }
    }

    /**
     * Loads directly without touching the play icon; the icon changes only in refreshView.
     */
    public void setCover(boolean lowQuality, String imageUrl) {
        this.lowQuality = lowQuality;
        this.coverUrl = imageUrl;
        if (coverView != null && !TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(coverView, imageUrl, !lowQuality);
        }
    }

}
