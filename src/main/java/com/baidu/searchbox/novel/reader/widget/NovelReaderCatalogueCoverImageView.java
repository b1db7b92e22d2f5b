/*
 * Shows a book cover image in the reader's catalogue, loaded from a URL given to setImageUrl. The
 * URL is kept so that each theme update reloads it. Loading is skipped while there is no cover
 * view or the URL is empty.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class NovelReaderCatalogueCoverImageView extends BaseNovelCustomView {

    public NovelTemplateImageCover coverImage;
    public String imageUrl;

    public NovelReaderCatalogueCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_catalogue_cover_image;
    }

    @Override
    public void initViews() {
        this.coverImage = (NovelTemplateImageCover) findViewById(R.id.sdv_image_view);
        // The stroke colour is resolved only here, so a later theme update does not change it.
        this.coverImage.setStrokeColor(NovelUiUtils.getColorById(R.color.GC59));
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void updateTheme() {
        // An empty or null URL leaves whatever image is already shown in place.
        if (this.coverImage != null && !TextUtils.isEmpty(this.imageUrl)) {
            this.coverImage.setImageURI(this.imageUrl);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean isThemeSupported() {
        return true;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
        // Loads at once if the cover view exists; otherwise the next updateTheme loads the stored
        // URL.
        updateTheme();
    }

}
