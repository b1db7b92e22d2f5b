/*
 * Adds nothing to AppCompatImageView: both constructors only pass through, so the image is drawn
 * just as it is supplied.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An avatar image (the loader crops it round).
 */
public class DPCircleImage extends AppCompatImageView {
    public DPCircleImage(Context context) {
        super(context);
    }

    public DPCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
