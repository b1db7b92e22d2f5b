/*
 * Shows a blurred version of an ad video image as a backdrop. setImageUrl stores the URL and calls
 * refreshView right away, which parses it and passes it to ImageLoader with 20 as the blur
 * argument. getDrawable returns whatever the image view currently holds, and the view reports
 * night mode as unsupported.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.image.ImageLoader;
import app.novel.detail.NovelLog;

/**
 * 广告视频大图的模糊背景视图
 */
public class NovelAdHvBlurBgView extends BaseNovelCustomView {

    public NovelContainerImageView bgImageView;
    public String imageUrl;

    public NovelAdHvBlurBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean supportsNightMode() {
        return false;
    }

    @Override
    public boolean needInitOnCreate() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_blur_bg;
    }

    @Override
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void initViews() {
        bgImageView = findViewById(R.id.sdv_blur_bg);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshView() {
        // A null or empty URL skips loading, so the previously shown image stays in place.
        if (bgImageView != null && !TextUtils.isEmpty(imageUrl)) {
            try {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Uri uri = Uri.parse(imageUrl);
                    ImageLoader.getInstance().loadBlurImage(uri, bgImageView, 20);
                }
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        refreshView();
    }

    /**
     * Returns null when the layout supplied no image view.
     */
    public Drawable getDrawable() {
        if (bgImageView != null) {
            return bgImageView.getDrawable();
        }
        return null;
    }

}
