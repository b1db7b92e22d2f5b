/*
 * Small image tag view drawn with the novel_view_shelf_book_cover_tag layout. The caller stores a
 * drawable resource id, and applyTheme turns it into the image through NovelUiUtils, so a theme
 * refresh can reload it.
 */
package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class NovelShelfBookCoverTagView extends BaseNovelCustomView {

    /**
     * Drawable resource id shown by the image; 0 means none has been set, and applyTheme then
     * leaves the image as it is.
     */
    public int imageResource;

    public ImageView imageView;


    public NovelShelfBookCoverTagView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public boolean isAdView() {
        return true;
    }

    @Override
    public void initData(){

    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initViews() {
        imageView = findViewById(R.id.image_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_shelf_book_cover_tag;
    }

    /**
     * Does nothing until initViews has found image_view and a non-zero id is stored, so calling it
     * early is harmless.
     */
    @Override
    public void applyTheme() {
        if (imageView != null && imageResource != 0) {
            imageView.setImageDrawable(NovelUiUtils.getDrawableById(imageResource));
        }
    }

    /**
     * Stores the id first so that later applyTheme calls reuse it, then applies it at once.
     */
    public void setImageResource(int resId) {
        this.imageResource = resId;
        applyTheme();
    }

}
