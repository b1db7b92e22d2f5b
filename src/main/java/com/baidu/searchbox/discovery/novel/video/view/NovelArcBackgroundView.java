/*
 * Fills the view's full width from startY down to the bottom with an anti-aliased paint. The top
 * edge of that shape is a quadratic curve that sags downward, so the area above the curve stays
 * unfilled. arcHeight and startY come from XML attributes in init or from the static setters, and
 * onDraw reads them on each pass. init also registers an ArcViewPreDrawListener on the view tree.
 * When the view is shorter than arcHeight, debug builds throw; other builds keep one warning
 * exception and skip drawing.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import novel.video.ad.listeners.ArcViewPreDrawListener;

public class NovelArcBackgroundView extends RelativeLayout {
    public Paint paint;
    public Path path;
    public int startY;
    public int arc;
    public int arcHeight;
    /**
     * Created at most once, the first time a too-short view is drawn outside debug mode; this
     * class stores it and never throws it.
     */
    public RuntimeException arcWarning;
    public float arcDegree;

    public NovelArcBackgroundView(Context context) {
        super(context, null, 0);
        this.arcDegree = -1.0f;
        init(context, null);
    }

    public NovelArcBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.arcDegree = -1.0f;
        init(context, attrs);
    }

    public NovelArcBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.arcDegree = -1.0f;
        init(context, attrs);
    }

    public static int getArc(NovelArcBackgroundView view) {
        return view.arc;
    }

    public static int setArcHeight(NovelArcBackgroundView view, int arcHeight) {
        view.arcHeight = arcHeight;
        return arcHeight;
    }

    public static int getArcHeight(NovelArcBackgroundView view) {
        return view.arcHeight;
    }

    public static int setStartY(NovelArcBackgroundView view, int startY) {
        view.startY = startY;
        return startY;
    }

    public static float getArcDegree(NovelArcBackgroundView view) {
        return view.arcDegree;
    }

    public static int getStartY(NovelArcBackgroundView view) {
        return view.startY;
    }

    public final void init(Context context, AttributeSet attributeSet) {
        this.paint = new Paint();
        this.paint.setColor(-1);
        this.paint.setAntiAlias(true);
        this.path = new Path();
        // Without attributes, as with the one-argument constructor, arcHeight and startY stay 0.
        // The curve then collapses to a straight line at y=0 and the whole view is filled.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.NovelArcBackgroundView);
            this.arcHeight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.NovelArcBackgroundView_ArcBackgroundViewHeight, 0);
            this.startY = obtainStyledAttributes.getDimensionPixelSize(R.styleable.NovelArcBackgroundView_startY, 0);
            obtainStyledAttributes.recycle();
        }
        // One listener is added per construction, and it receives this view.
        getViewTreeObserver().addOnPreDrawListener(new ArcViewPreDrawListener(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A zero-sized view has nothing to fill, so only the default drawing runs.
        if (getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        if (getHeight() - this.arcHeight < 0) {
            if (AppEnv.isDebug) {
                throw new IllegalStateException(getResources().getString(R.string.novel_video_arc_warning));
            }
            // Outside debug mode the warning is only kept, nothing is drawn
            if (this.arcWarning == null) {
                this.arcWarning = new RuntimeException(getResources().getString(R.string.novel_video_arc_warning));
            }
            return;
        }
        this.path.reset();
        this.path.moveTo(0.0f, (float) this.startY);
        this.path.lineTo(0.0f, (float) getHeight());
        this.path.lineTo((float) getWidth(), (float) getHeight());
        this.path.lineTo((float) getWidth(), (float) this.startY);
        // The curve runs from the top-right corner back to (0, startY), with its control point
        // arcHeight below startY at mid-width. A quadratic curve reaches half that depth: with
        // width 400, startY 20 and arcHeight 60, the lowest edge point is (200, 50).
        this.path.quadTo((float) (getWidth() / 2), (float) (this.arcHeight + this.startY), 0.0f, (float) this.startY);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    public void setArc(int arc) {
        this.arc = arc;
    }

    public void setArcDegree(float f) {
        this.arcDegree = f;
    }
}
