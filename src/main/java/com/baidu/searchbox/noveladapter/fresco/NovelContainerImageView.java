package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.base.image.SmartImageView;

import app.theme.NightMode;
import novel.shelf.guide.NovelHelper;

/**
 * The novel part's network image view: loads an image URL through SmartImageView and, in night
 * mode, dims the image unless the global colour filter is turned off for this view.
 */
public class NovelContainerImageView extends SmartImageView {

    public boolean useGlobalColorFilter = true;

    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageURI(String url) {
        applyColorFilter();
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        setImageUrl(url);
    }

    public void setUseGlobalColorFilter(boolean use) {
        useGlobalColorFilter = use;
        applyColorFilter();
    }

    public void applyColorFilter() {
        if (useGlobalColorFilter && NightMode.isNightMode()) {
            setColorFilter(NovelHelper.createDimColorFilter());
        } else {
            clearColorFilter();
        }
    }
}
