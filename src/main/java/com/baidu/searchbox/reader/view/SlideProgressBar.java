/*
 * A horizontal slider drawn as thick rounded lines: a track in one color with the progress part
 * drawn over it in another, optional icons at both ends, and a progress ball that follows the
 * value. onSizeChanged fixes the track endpoints, touch events map the finger's x onto the
 * min..max range, and onDraw turns the value back into a position. Changes are reported through a
 * SeekBar.OnSeekBarChangeListener, with null passed as the SeekBar argument. Progress is kept as a
 * float so dragging is smooth, while getProgress and the listener callbacks use its integer part.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class SlideProgressBar extends View {
    public Paint paint;
    /**
     * Shared by every instance; each constructor reloads them from the current theme colors.
     */
    public static int defaultTrackColor;
    public static int defaultProgressColor;
    public static int defaultIconColor;
    // initialized from the static defaults before the constructor refreshes them
    public int trackColor = defaultTrackColor;
    public int progressColor = defaultProgressColor;
    public Bitmap startIcon;
    public Bitmap endIcon;
    public Bitmap progressIcon;
    public int min = 0;
    public int max = 100;
    public float trackStartX;
    public float trackY;
    public float trackEndX;
    public float trackEndY;
    public float progressPointX;

    public SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    public float progress;
    /**
     * True after a touch update only if the integer part of the progress changed, so the listener
     * fires once per whole step rather than on every pixel of movement.
     */
    public boolean recalculate;

    public SlideProgressBar(Context context) {
        this(context, null);
    }

    public SlideProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The defaults refresh only after the field initializers have run, so this instance's own
        // colors are taken again from the refreshed defaults.
        defaultTrackColor = NovelUiUtils.getColorById(R.color.GC17);
        defaultProgressColor = NovelUiUtils.getColorById(R.color.GC37);
        defaultIconColor = NovelUiUtils.getColorById(R.color.GC36);
        trackColor = defaultTrackColor;
        progressColor = defaultProgressColor;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setFilterBitmap(true);
    }

    /**
     * Hook for subclasses, called after the track and progress line are drawn and before the
     * icons.
     */
    public void onDrawExtra(Canvas canvas) {

    }

    /**
     * Returns null for id 0. Otherwise it decodes in RGB_565, which has no alpha channel, and
     * returns a copy of the decoded bitmap.
     */
    public final Bitmap loadBitmap(int resourcesId) {
        if (resourcesId == 0) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourcesId, opts);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight());
    }

    public void setColors(int progressColor, int trackColor) {
        this.progressColor = progressColor;
        this.trackColor = trackColor;
        invalidate();
    }

    /**
     * Scales the icon to exactly width by height, ignoring its aspect ratio, and keeps the scaled
     * copy as the progress ball.
     */
    public void setScaledProgressIcon(Bitmap icon, int width, int height) {
        int bmpW = icon.getWidth();
        int bmpH = icon.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bmpW, (float) height / bmpH);
        progressIcon = Bitmap.createBitmap(icon, 0, 0, bmpW, bmpH, matrix, false);
        invalidate();
    }

    public void updateProgressFromTouch(MotionEvent event) {
        float x = event.getX();
        // Maps the touch x linearly onto the value range, then clamps it. With trackStartX 20,
        // trackEndX 220, min 0 and max 100, x = 120 gives 50 and x = 250 clamps to 100.
        float newProgress = min + (x - trackStartX) * (max - min) / (trackEndX - trackStartX);
        if (newProgress <= min) newProgress = min;
        if (newProgress >= max) newProgress = max;
        recalculate = false;
        if (progress == newProgress) {
            return;
        }
        // Compares integer parts: going from 49.7 to 50.2 sets recalculate, while going from 50.2
        // to 50.8 does not.
        recalculate = (int) progress != (int) newProgress;
        progress = newProgress;
        invalidate();
    }

    public void setIcons(int startIcon, int endIcon) {
        // Loads both icons but does not request a redraw.
        this.startIcon = loadBitmap(startIcon);
        this.endIcon = loadBitmap(endIcon);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down and move are consumed so the view keeps receiving the gesture. Up, cancel and
        // outside report the end of tracking and then fall through to the default dispatch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateProgressFromTouch(event);
                if (onSeekBarChangeListener != null) {
                    // The start of tracking is always reported on down; a change report follows
                    // only if the value's integer part moved.
                    onSeekBarChangeListener.onStartTrackingTouch(null);
                    if (recalculate) {
                        onSeekBarChangeListener.onProgressChanged(null, (int) progress, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStopTrackingTouch(null);
                }
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event);
                if (onSeekBarChangeListener != null) {
                    if (recalculate) {
                        onSeekBarChangeListener.onProgressChanged(null, (int) progress, true);
                    }
                }
                return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getProgress() {
        return (int) progress;
    }

    public float getProgressPointX() {
        return progressPointX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is as thick as the view is tall and has round caps, so each line becomes a
        // pill whose ends extend half the height past its endpoints.
        paint.setStrokeWidth(getHeight());
        paint.setColor(trackColor);
        canvas.drawLine(trackStartX, trackY, trackEndX, trackEndY, paint);
        paint.setColor(progressColor);
        // Position of the progress along the track, stored for getProgressPointX. With the track
        // from 20 to 280 and progress 25 in 0..100, it is 85.
        progressPointX = trackStartX + (trackEndX - trackStartX) * (progress - min) / (max - min);
        canvas.drawLine(trackStartX, trackY, progressPointX, trackEndY, paint);
        paint.setColor(Color.BLACK);
        onDrawExtra(canvas);

        //绘制左边图标
        if (startIcon != null) {
            // Centers the start icon in the square of side getHeight at the left end.
            canvas.drawBitmap(startIcon,
                    (getHeight() - startIcon.getHeight()) / 2.0f,
                    (getHeight() - startIcon.getHeight()) / 2.0f,
                    paint
            );
        }
        //绘制右边图标
        if (endIcon != null) {
            // Centers the end icon in the square of side getHeight at the right end, shifted by
            // getWidth minus getHeight.
            canvas.drawBitmap(endIcon,
                    (getHeight() - endIcon.getHeight()) / 2.0f + (getWidth() - getHeight()),
                    (getHeight() - endIcon.getHeight()) / 2.0f,
                    paint
            );
        }
        //绘制中间进度球
        if (progressIcon != null) {
            // The ball travels across width minus height, so at min it sits in the left square and
            // at max in the right one. Unlike the track, its position ignores padding.
            canvas.drawBitmap(progressIcon,
                    (getHeight() - progressIcon.getHeight()) / 2.0f + (getWidth() - getHeight()) * (progress - min) / (max - min),
                    (getHeight() - progressIcon.getHeight()) / 2.0f,
                    paint
            );
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets each track end by half the height so the round caps stay inside the view. With
        // width 300, height 40 and no padding, the track runs from 20 to 280 at y = 20.
        trackStartX = getPaddingLeft() + getHeight() / (float) 2;
        trackY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) 2;
        trackEndX = getWidth() - getHeight() / (float) 2 - getPaddingRight();
        trackEndY = trackY;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        onSeekBarChangeListener = l;
    }

    /**
     * Clamps the value to min..max and redraws without notifying the listener.
     */
    public void setProgress(int progress) {
        if (progress >= max) progress = max;
        if (progress <= min) progress = min;
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressIcon(int resourcesId) {
        progressIcon = loadBitmap(resourcesId);
        invalidate();
    }
}
