/*
 * Cover image of a video ad. setCover stores the URL and a placeholder flag and loads the image,
 * and refreshAppearance reloads the same stored pair. A cover set before findViews therefore still
 * appears at the next refresh.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.image.ImageLoader;

public class NovelAdVvCoverView extends BaseNovelCustomView {

    public NovelContainerImageView coverImage;
    public boolean isPlaceholder;
    public String coverUrl;

    public NovelAdVvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttrs(AttributeSet attrs) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void findViews() {
        coverImage = (NovelContainerImageView) findViewById(R.id.cover_image);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBind() {
    }

    /**
     * Both values are stored even when coverImage is missing, so a later refresh can load them.
     */
    public void setCover(boolean isPlaceholder, String coverUrl) {
        this.isPlaceholder = isPlaceholder;
        this.coverUrl = coverUrl;
        if (this.coverImage != null) {
            // The loader gets the negation of isPlaceholder, so setCover(true, url) loads with
            // false.
            ImageLoader.load(this.coverImage, coverUrl, !isPlaceholder);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_cover;
    }

    @Override
    public void refreshAppearance() {
        isNightMode();
        if (this.coverImage != null) {
            // Reloads with the stored values; until setCover runs, coverUrl is null.
            ImageLoader.load(this.coverImage, this.coverUrl, !this.isPlaceholder);
        }
    }
}
