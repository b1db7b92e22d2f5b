/*
 * ImageView that shows one of two drawables according to a checked flag. The flag and both
 * drawables can be set in any order, because every setter calls refresh.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Check mark of the download list: shows the selected or the unselected drawable.
 */
public class DownloadCheckBox extends ImageView {

    public boolean checked;
    public Drawable selectDrawable;
    public Drawable unSelectDrawable;

    public DownloadCheckBox(Context context) {
        super(context);
    }

    public DownloadCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSelectDrawable(Drawable drawable) {
        selectDrawable = drawable;
        refresh();
    }

    public void setUnSelectDrawable(Drawable drawable) {
        unSelectDrawable = drawable;
        refresh();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    /**
     * Named this way to be clear of any checked-state method of the view class; it just returns
     * the flag.
     */
    public boolean isCheckedState() {
        return checked;
    }

    public void refresh() {
        // A null drawable for the current state clears the image; until one is set, nothing shows.
        setImageDrawable(checked ? selectDrawable : unSelectDrawable);
    }
}
