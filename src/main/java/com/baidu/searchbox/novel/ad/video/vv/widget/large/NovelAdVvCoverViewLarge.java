/*
 * Variant of the large mask layer that adds a cover image. It extends the parent's view lookup and
 * appearance refresh, loading the cover after the inherited refresh has run.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.image.ImageLoader;

/**
 * 显示视频封面的布局
 */
@Deprecated
public class NovelAdVvCoverViewLarge extends NovelAdVvMaskLayerViewLarge {

    public NovelContainerImageView coverImage;

    public NovelAdVvCoverViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // The parent's lookups must run first, so the inherited mask-layer views are found in this
        // subclass's layout.
        super.initViews();
        coverImage = (NovelContainerImageView) findViewById(R.id.cover_image);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_cover_large;
    }

    public String coverUrl;
    public boolean hidePlaceholder;

    @Override
    public void refreshAppearance() {
        super.refreshAppearance();
        if (coverImage != null) {
            // Reloads the image on every refresh. The flag passed is the inverse of
            // hidePlaceholder, so it stays true until hidePlaceholder is set.
            ImageLoader.load(coverImage, coverUrl, !hidePlaceholder);
        }
    }

}
