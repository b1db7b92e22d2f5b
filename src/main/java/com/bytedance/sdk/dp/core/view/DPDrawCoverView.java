package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A video's cover, shown until the video renders; it fits the video's aspect.
 */
public class DPDrawCoverView extends AppCompatImageView {
    public DPDrawCoverView(Context context) {
        super(context);
    }

    public DPDrawCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A portrait video fills the page; a landscape one is fitted inside it.
     */
    public void setVideoSize(int width, int height) {
        setScaleType(width > 0 && height > 0 && width > height ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }
}
