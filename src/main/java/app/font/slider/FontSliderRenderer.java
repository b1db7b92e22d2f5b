/*
 * Draws a stepped slider for picking a font size: a rounded bar near the bottom of the view,
 * evenly spaced tick lines with labels above them, and a rounded thumb showing the selected label.
 * Sizes come from dimension resources read in the constructor, while colors, tick count and labels
 * live in SliderRenderer and can be replaced by restoreState. getLeftEdge, getCenterY and
 * getBarWidth supply the geometry that drawBarBackground, getTickInterval and drawTicks build on,
 * leaving barLineMargin free at each end of the bar.
 */
package app.font.slider;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.example.novelaarmerge.R;

import app.core.AppContext;

public final class FontSliderRenderer extends SliderRenderer {
    public float barCornerRadius;
    public Paint barLinePaint;
    public float barLineHeight;
    public float barLineWidth;
    public float barLineMargin;
    public float thumbWidth;
    public float thumbHeight;
    public float thumbCorner;
    public Paint thumbTextPaint;
    public int thumbTextColor;
    public double thumbTextSize;

	public FontSliderRenderer() {
        barCornerRadius = AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_bg_corner);
        barLinePaint = new Paint();
        barLineHeight = AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_line_height);
        barLineWidth = AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_line_width);
        barLineMargin = AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_line_margin);
        thumbWidth = AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.font_setting_default_thumb_width);
        thumbHeight = AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.font_setting_default_thumb_height);
        thumbCorner = AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.font_setting_default_thumb_corner);
        thumbTextPaint = new Paint();
        thumbTextColor = AppContext.getApplication().getResources().getColor(R.color.GC1);
        // The thumb label size is a fixed pixel value rather than a resource.
        thumbTextSize = 36.5D;
    }

    public void applyAttributes(TypedArray array) {

    }

    public void drawBarBackground(Canvas canvas) {
        // Left is getLeftEdge minus the margin, which is paddingLeft, and the width is the full
        // content width; width 1000 with paddings 20 and 20 gives 20 to 980, with barHeight
        // centred on getCenterY.
        RectF rectF = new RectF(getLeftEdge() - barLineMargin, getCenterY() - barHeight / 2.0f, getLeftEdge() - barLineMargin + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()), getCenterY() + barHeight / 2.0f);
        barPaint.setColor(barBgColor);
        barPaint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, barCornerRadius, barCornerRadius, barPaint);
    }

    public float getTickInterval() {
        // Content width less one margin per end, split into tickCount - 1 gaps; content 960,
        // margin 30 and four ticks give 900 / 3 = 300.
        return (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - 2 * barLineMargin) / (tickCount - 1);

    }

    public int getMinIndex() {
        return 0;
    }

    public void drawTicks(int currentIndex, Canvas canvas) {
        barLinePaint.setColor(barLineColor);
        barLinePaint.setStrokeWidth(barLineWidth);
        barLinePaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        for (byte b = 0; b < tickCount; b++) {
            // Uses the same spacing as getTickInterval, so tick 0 sits at paddingLeft +
            // barLineMargin and the last tick at width - paddingRight - barLineMargin.
            float lineLeftTopX = getLeftEdge() + (getBarWidth() - 2 * barLineMargin) / (tickCount - 1) * b;
            canvas.drawLine((float) lineLeftTopX, (float) (getCenterY() - barLineHeight / 2.0F), lineLeftTopX, (float) (getCenterY() + barLineHeight / 2.0F), barLinePaint);

            // A tick without a matching entry in tickLabels still gets its line but no text.
            if ((tickLabels.length != 0) && (b < tickLabels.length)) {
                String text = tickLabels[b];
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float x = lineLeftTopX - textPaint.measureText(text) / 2.0F;
                // Ascent is negative, so subtracting it puts the top of the glyphs at the top
                // padding.
                float y = view.getPaddingTop() - fontMetrics.ascent;
                canvas.drawText(text, x, y, textPaint);
            }
        }
    }

    /**
     * Points between the end ticks pass through unchanged, points within barLineMargin outside an
     * end snap to that end, and anything further out returns 0; with ends 50 and 950 and margin
     * 30, 40 gives 50, 960 gives 950 and 10 gives 0.
     */
    public float clampPosition(float posX, float leftCenter, float rightCenter) {
        if ((posX >= leftCenter) && (posX <= rightCenter)) {
            return posX;
        }
        if ((posX >= leftCenter - barLineMargin) && (posX <= leftCenter)) {
            return leftCenter;
        }
        if ((posX >= rightCenter) && (posX <= rightCenter + barLineMargin)) {
            return rightCenter;
        }
        return 0.0F;
    }

    public int getInitialIndex() {
        return 0;
    }

    public void restoreState(Bundle savedInstanceState) {
        // The base restores the shared keys first; the thumb text color keeps its value when its
        // key is absent.
        super.restoreState(savedInstanceState);
        thumbTextColor = savedInstanceState.getInt("thumb_text_color", thumbTextColor);
    }

    public void drawThumb(float centerX, float centerY, boolean isPressed, Canvas canvas) {
        RectF thumbRect = new RectF(centerX - getThumbHalfWidth(), centerY - getThumbHalfHeight(), centerX + getThumbHalfWidth(), centerY + getThumbHalfHeight());

        normalThumbPaint.setColor(thumbColorNormal);
        normalThumbPaint.setAntiAlias(true);
        pressedThumbPaint.setColor(thumbColorPressed);
        pressedThumbPaint.setAntiAlias(true);
        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        thumbTextPaint.setTextSize((float) thumbTextSize);
        thumbTextPaint.setAntiAlias(true);

        // Shadow layers require a software layer, so the view switches to one before they
        // are set.
        if (showShadow) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, normalThumbPaint);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, pressedThumbPaint);
            normalThumbPaint.setShadowLayer(3.33F, 0.0F, 0.67F, shadowColor);
            pressedThumbPaint.setShadowLayer(3.33F, 0.0F, 0.67F, shadowColor);
        }

        canvas.drawRoundRect(thumbRect, thumbCorner, thumbCorner, isPressed ? pressedThumbPaint : normalThumbPaint);

        // The label comes from the currentIndex field, not from centerX, so the text follows
        // setCurrentIndex.
        if ((tickLabels.length != 0) && (currentIndex < tickLabels.length)) {
            String text = tickLabels[currentIndex];
            Paint.FontMetrics fontMetrics = thumbTextPaint.getFontMetrics();

            float x = centerX - thumbTextPaint.measureText(text) / 2.0F;
            // Subtracting half of descent plus ascent centres the text box on centerY; ascent -30
            // and descent 8 put the baseline 11 px below the centre.
            float y = centerY - (fontMetrics.descent + fontMetrics.ascent) / 2.0F;
            canvas.drawText(text, x, y, thumbTextPaint);
        }

    }

    public float getThumbHalfWidth() {
        return thumbWidth / 2.0F;
    }

    public float getThumbHalfHeight() {
        return thumbHeight / 2.0F;
    }

    public float getLeftEdge() {
        return view.getPaddingLeft() + barLineMargin;
    }

    public float getCenterY() {
        // The bar's centre sits half a bar height above the bottom padding; height 200, bottom
        // padding 20 and barHeight 40 give 160.
        return view.getHeight() - view.getPaddingBottom() - barHeight / 2.0F;
    }

    public float getBarWidth() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }
}
