/*
 * Draws a background drawable with one line of text centred in an inner region of that background,
 * where the region is found by sampling the background's pixels rather than being configured. init
 * reads the backImg, innerText and innerColor attributes, which are required, keeps the drawable
 * for drawing, and decodes a bitmap copy for sampling. onMeasure sizes the view to that bitmap and
 * scans its middle row and column for pixels within one of innerColor, storing the result in
 * bounds. onDraw then centres the text in bounds. The setters swap colour, background or text and
 * ask for a new layout or redraw so that the scan and the drawing follow.
 */
package com.baidu.searchbox.reader.ixletia.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

import com.example.novelaarmerge.R;

import app.data.model.TaskRegistry;
import app.novel.sdk.common.util.io.IoUtils;

public class LiteShelfView extends View {
    /**
     * Edges of the inner region found by onMeasure. When a scan finds no matching pixel, an edge
     * keeps its previous value, which starts at 0.
     */
    public int top;
    public int left;
    public int right;
    public int bottom;
    public Drawable backDrawable;
    /**
     * Bitmap copy of the background, used only for pixel sampling and sizing; onDraw paints
     * backDrawable, not this bitmap.
     */
    public Bitmap backgroundBitmap;
    public int innerColor;
    public CharSequence text;
    public int textColor;
    public float textSize;
    public Paint paint;
    /**
     * Bitmap size from the last onMeasure; onDraw stretches backDrawable to it.
     */
    public int width;
    public int height;
    public Rect bounds;
    public Context context;

    public LiteShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public LiteShelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LiteShelfView);
        // -1 is the "not set" default here, so a missing backImg fails here rather than at the
        // first draw.
        int resInt = array.getResourceId(R.styleable.LiteShelfView_backImg, -1);
        if (resInt == -1) {
            throw new RuntimeException("XML-backImg is not difined! Background Drawable cannot be null");
        }
        text = array.getString(R.styleable.LiteShelfView_innerText);
        if (text == null)
            throw new RuntimeException("XML-innerText is not defined! Inner Text cannot be null");
        // The default 0x00FFFFFF has zero alpha, so text without innerTextColor draws invisibly.
        textColor = array.getColor(R.styleable.LiteShelfView_innerTextColor, 0x00FFFFFF);
        textSize = array.getDimension(R.styleable.LiteShelfView_innerTextSize, TaskRegistry.dipToPx(context,
                14.0F));
        // -1 is the default here, and any result equal to it is treated as a missing attribute.
        innerColor = array.getColor(R.styleable.LiteShelfView_innerColor, -1);
        if (innerColor == -1)
            throw new RuntimeException("XML-innerColor is not defined! Inner Background Color cannot be null");
        backDrawable = getResources().getDrawable(resInt);

        // The same resource is decoded again as a bitmap; RGB_565 has no alpha channel, so sampled
        // pixels come back fully opaque and innerColor needs full alpha to fall within one of
        // them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream rawStream = getResources().openRawResource(resInt);
        try {
            backgroundBitmap = BitmapFactory.decodeStream(rawStream, null, options);
        } finally {
            // Closed in finally so the stream is released even when decoding throws.
            IoUtils.closeQuietly(rawStream);
        }
        paint = new Paint();
        bounds = new Rect();
        // Recycled last, after every attribute has been read.
        array.recycle();
    }

    public boolean setInnerColor(int colorId) {
        int color = 0;
        try {
            color = getResources().getColor(colorId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        innerColor = color;

        // Layout is not requested during a layout pass. requestLayout makes onMeasure rescan the
        // bitmap with the new colour.
        if (!isInLayout()) {
            requestLayout();
            invalidate();
        }

        return true;
    }

    public boolean setBackDrawable(Drawable drawable) {
        // backDrawable is assigned before the copy is attempted, so when this returns false it
        // already holds the new drawable while backgroundBitmap keeps the old copy.
        backDrawable = drawable;
        // Precondition: the drawable must be a BitmapDrawable; a ClassCastException from this cast
        // is not caught below.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable.mutate();
        Bitmap oldBackgroundBitmap = null;
        try {
            int intrinsicWidth = bitmapDrawable.getIntrinsicWidth();
            int intrinsicHeight = bitmapDrawable.getIntrinsicHeight();
            // Non-opaque sources get ARGB_8888 to keep their alpha; opaque ones use the smaller
            // RGB_565.
            Bitmap.Config config = bitmapDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            oldBackgroundBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
            Canvas canvas = new Canvas(oldBackgroundBitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            this.backgroundBitmap = oldBackgroundBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            if (oldBackgroundBitmap != null)
                oldBackgroundBitmap.recycle();
            return false;
        }

        if (!isInLayout()) {
            requestLayout();
            invalidate();
        }

        return true;
    }

    public boolean setText(String text) {
        if (text == null)
            throw new RuntimeException("cannot set text null");

        if (context == null)
            return false;
        this.text = text;
        // A text change needs only a redraw, not a layout, because the size comes from the bitmap.
        invalidate();
        return true;
    }

    public boolean setTextColor(int colorId) {
        try {
            // colorId is a colour resource id, not a colour value; an unknown id returns false and
            // keeps the old colour.
            textColor = getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until init has built the paint and decoded the bitmap.
        if (paint == null || backgroundBitmap == null)
            return;

        // The drawable is stretched to the bitmap size from onMeasure, not to getWidth or
        // getHeight, so an EXACTLY-measured view larger than the bitmap is not filled.
        backDrawable.setBounds(0, 0, width, height);
        backDrawable.draw(canvas);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Centres the text's top-to-bottom extent on the centre of bounds: with fontMetrics top
        // -15, bottom 4 and centerY 20, the baseline is 20 - (-11)/2 = 25.5.
        float baseLineY = bounds.centerY() - (top + bottom) / 2.0F;
        if (text != null) {
            canvas.drawText(text.toString(), bounds.centerX(), baseLineY, paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (backgroundBitmap == null) {
            return;
        }
        width = backgroundBitmap.getWidth();
        height = backgroundBitmap.getHeight();
        // Left and right come only from the middle row (mY), and top and bottom only from the
        // middle column (mX), so the inner region must cross both centre lines.
        int mX = width / 2;
        int mY = height / 2;
        synchronized (this) {
            if (backgroundBitmap != null) {
                // Find the inner area by scanning the middle row and column for pixels near the inner color
                for (int i = 0; i < width; i++) {
                    // A pixel matches when its ARGB int is within one of innerColor. On a
                    // 100-pixel row whose inner colour runs from x=10 to x=89, left becomes 10.
                    if (!(backgroundBitmap.getPixel(i, mY) >= innerColor - 1 && backgroundBitmap.getPixel(i, mY) <= innerColor + 1))
                        continue;
                    left = i;
                    break;
                }

                // Scanning back from the right edge stops at left, so right >= left; in the
                // example, right becomes 89.
                for (int i = width - 1; i >= left; i--) {
                    if (!(backgroundBitmap.getPixel(i, mY) >= innerColor - 1 && backgroundBitmap.getPixel(i, mY) <= innerColor + 1)) {
                        continue;
                    }
                    right = i;
                    break;
                }

                for (int i = 0; i < height; i++) {
                    if (!(backgroundBitmap.getPixel(mX, i) >= innerColor - 1 && backgroundBitmap.getPixel(mX, i) <= innerColor + 1))
                        continue;
                    top = i;
                    break;
                }

                for (int i = height - 1; i >= top; i--) {
                    if (!(backgroundBitmap.getPixel(mX, i) >= innerColor - 1 && backgroundBitmap.getPixel(mX, i) <= innerColor + 1))
                        continue;
                    bottom = i;
                    break;
                }
                bounds.set(left, top, right, bottom);
            }
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED both take the bitmap size, even when that size exceeds an
        // AT_MOST limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = width;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = height;
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
