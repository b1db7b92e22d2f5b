/*
 * Draws a span of text as a tag: a rounded rectangle in backgroundColor behind text in textColor,
 * padded on both sides. getSize and draw both measure through createTextPaint, so the width
 * reserved in the line equals the width painted.
 */
package app.reader.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class RoundedTagSpan extends ReplacementSpan {
    public int textColor;
    public int backgroundColor;
    public int padding;
    public int radius;
    /**
     * -1 keeps the incoming paint's text size; any other value replaces it in createTextPaint.
     */
    public int textSize = -1;
    /**
     * When true, textSize is multiplied by the paint's density; for example, 12 at density 3.0
     * gives 36 px.
     */
    public boolean scaleByDensity = true;

    public RoundedTagSpan(int textSize, int padding, int radius, int textColor, int backgroundColor) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int botton, Paint paint) {
        TextPaint textPaint = createTextPaint(paint);
        int textColor = textPaint.getColor();
        textPaint.setColor(backgroundColor);
        int width = (int) textPaint.measureText(text, start, end) + 2 * padding;
        // The rectangle is inset one pixel from the line's top and bottom, and its corners use
        // radius on both axes.
        RectF rectF = new RectF(x, top + 1, x + width, botton - 1);
        canvas.drawRoundRect(rectF, radius, radius, textPaint);
        textPaint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + padding, y, textPaint);
        textPaint.setColor(textColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        TextPaint textPaint = createTextPaint(paint);
        // The result is the text width plus padding on each side; for example, 40 px of text with
        // padding 6 gives 52. fm is left unchanged.
        return (int) textPaint.measureText(text, start, end) + 2 * padding;
    }

    public final TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        if (textSize != -1) {
            float sizeDensity = scaleByDensity ? textSize * textPaint.density : textSize;
            textPaint.setTextSize(sizeDensity);
        }
        return textPaint;
    }
}
