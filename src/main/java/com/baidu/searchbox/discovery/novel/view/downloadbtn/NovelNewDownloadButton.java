/*
 * A text view that paints a rounded progress bar behind its own label. onDraw fills the full width
 * with normalColor, or shows initBackground while state is 0. It then overlays a downloadColor bar
 * whose width is progress percent of the measured width, and finally lets the text view draw the
 * label on top. Colors, radius and text colors come from setters and take effect on the next draw.
 * stateListener is released when the view leaves the window.
 */
package com.baidu.searchbox.discovery.novel.view.downloadbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.novel.lib.business.detail.view.downloadbtn.DownloadClickListener;
import app.download.StateListener;
import app.task.BaseHandler;
import novel.ad.util.NovelUiUtils;

@Deprecated
public class NovelNewDownloadButton extends androidx.appcompat.widget.AppCompatTextView {
    public Context context;
    /**
     * 0 is the initial state; onDraw uses initBackground and initTextColor only while state is 0.
     */
    public volatile int state;
    public BaseHandler stateListener;
    public int cornerRadius;
    public RectF progressRect;
    /**
     * Percent in the range 0 to 100; at 100 the background fill is skipped because the bar covers
     * the whole width.
     */
    public long progress = 0;
    public Paint paint;
    public int downloadColor;
    public int normalColor;
    public Drawable initBackground;
    /**
     * 0 means unset; onDraw applies only non-zero text colors.
     */
    public int initTextColor = 0;
    public int normalTextColor = 0;

    public NovelNewDownloadButton(Context context) {
        this(context, null);
    }

    public NovelNewDownloadButton(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the default look of a plain TextView.
        super(context, attrs, android.R.attr.textViewStyle);
        this.context = context;
        initView();
    }


    public interface DownloadButtonClickListener {
    }

    public void setDownloadBtnOnClickListener(DownloadButtonClickListener downloadBtnOnClickListener) {
    }


    public void setStateChangeListener(StateListener stateListener) {
    }


    public void initView() {
        state = 0;
        progressRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        normalColor = NovelUiUtils.getColorById(com.example.novelaarmerge.R.color.novel_color_F7B290);
        downloadColor = NovelUiUtils.getColorById(com.example.novelaarmerge.R.color.novel_color_EE6420_SOLID);
        // The dimension is converted to pixels and truncated to an int.
        cornerRadius = (int) context.getResources().getDimension(com.example.novelaarmerge.R.dimen.novel_dimens_3dp);
        setOnClickListener(new DownloadClickListener(this));
    }

    public static void performClickAction(NovelNewDownloadButton novelDownloadButton) {
    }

    public static BaseHandler getStatusListener(NovelNewDownloadButton novelDownloadButton) {
        return novelDownloadButton.stateListener;
    }

    public static int getDownloadStatus(NovelNewDownloadButton novelDownloadButton) {
        return novelDownloadButton.state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (progress != 100L) {
            if (initBackground == null || state != 0) {
                // 绘制背景色
                paint.setColor(normalColor);
                progressRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
            } else {
                this.setBackground(initBackground);
            }
        }

        // A set initTextColor wins while state is 0; otherwise a set normalTextColor is used, and
        // with neither set the current color is kept.
        if ((state == 0 && initTextColor != 0) || normalTextColor != 0) {
            if (state == 0 && initTextColor != 0) {
                this.setTextColor(initTextColor);
            } else {
                this.setTextColor(normalTextColor);
            }
        }
        // Multiplying before dividing keeps precision, e.g. progress 40 on width 300 gives 12000 /
        // 100 = 120.
        long downloadWidth = progress * getMeasuredWidth() / 100L;
        progressRect.set(0, 0, downloadWidth, getMeasuredHeight());
        paint.setColor(downloadColor);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

        long restWidth = getMeasuredWidth() - downloadWidth;

        // Covers the rounded right end of the filled bar with a plain rect, so the edge at the
        // progress point is straight. It is skipped near either end, e.g. width 300 and radius 9
        // gives restWidth 180, which lies between 9 and 291, so the rect spans 111 to 120.
        if (restWidth > cornerRadius && restWidth < getMeasuredWidth() - cornerRadius) {
            progressRect.set(downloadWidth - cornerRadius, 0, downloadWidth, getMeasuredHeight());
            paint.setColor(downloadColor);
            canvas.drawRect(progressRect, paint);
        }
        // The label is drawn last so it lies above both bars.
        super.onDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stateListener != null) {
            stateListener.release();
        }
    }

    public void setDownloadColor(int downloadColor) {
        this.downloadColor = downloadColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setInitBackground(Drawable initBackground) {
        this.initBackground = initBackground;
    }

    public void setInitTextColor(int initTextColor) {
        // Only this setter forces a redraw; the color setters wait for the next draw.
        this.initTextColor = initTextColor;
        invalidate();
    }

    public void setNormalTextColor(int normalTextColor) {
        // Applied now and also stored so onDraw reapplies it once state leaves 0.
        super.setTextColor(normalTextColor);
        this.normalTextColor = normalTextColor;
    }

    public void setConerRadius(int conerRadius) {
        this.cornerRadius = conerRadius;
    }
}
