/*
 * Clips the image to a shape whose sides stop arcHeight above the bottom and whose bottom edge is
 * a downward-bulging quadratic curve, so the picture ends in a rounded arc; arcHeight comes only
 * from the XML attribute.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.novelaarmerge.R;

public class NovelArcImageView extends AppCompatImageView {
    public int arcHeight;
    public Path path;

    public NovelArcImageView(Context context) {
        this(context, null, 0);
    }

    public NovelArcImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NovelArcImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.path = new Path();
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.NovelArcImageView);
            this.arcHeight = typedArray.getDimensionPixelSize(R.styleable.NovelArcImageView_ArcHeight, 0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo(0.0f, (float) (getHeight() - this.arcHeight));
        // The control point sits on the bottom edge at mid-width, so the curve reaches halfway
        // down to it: with height 300 and arcHeight 40, the sides end at 260 and the middle at
        // 280.
        this.path.quadTo((float) (getWidth() / 2), (float) getHeight(), (float) getWidth(), (float) (getHeight() - this.arcHeight));
        this.path.lineTo((float) getWidth(), 0.0f);
        this.path.close();
        // The clip has to be set before super.onDraw so that the image itself is cut.
        canvas.clipPath(this.path);
        super.onDraw(canvas);
    }
}
