package app.reader.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.reader.view.PageRenderer;

/**
 * A page renderer that also draws the footer's battery: an outlined body with a tip on the right,
 * filled by the charge level, in the fill colour.
 */
public class BatteryPainter extends PageRenderer {

    public BatteryPainter(Canvas canvas, int width, int height) {
        super(canvas, width, height);
    }

    /**
     * Draws the battery with its body's top-left corner at (x, y): body width and height, tip
     * width, outline width, the gap between outline and charge, and the level in percent. The
     * spacing to the next footer item is the caller's.
     */
    public void drawBattery(int x, int y, int width, int height, int tipWidth, int strokeWidth, int gap,
                            int spacing, int level) {
        if (canvas == null || width <= 0 || height <= 0) {
            return;
        }
        Paint outline = new Paint(fillPaint);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(Math.max(strokeWidth, 1));
        canvas.drawRect(x, y, x + width, y + height, outline);
        int tipHeight = Math.max(height / 2, 1);
        canvas.drawRect(x + width, y + (height - tipHeight) / 2, x + width + Math.max(tipWidth, 1),
                y + (height + tipHeight) / 2, fillPaint);
        int inset = Math.max(gap, 1);
        int charge = Math.max(0, Math.min(100, level));
        int inner = Math.max(width - 2 * inset, 0) * charge / 100;
        if (inner > 0) {
            canvas.drawRect(x + inset, y + inset, x + inset + inner, y + height - inset, fillPaint);
        }
    }
}
