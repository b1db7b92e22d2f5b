/*
 * Draws a filled triangle with rounded corners inside the view's padding, pointing down by default
 * and rotated about the view's center to face another side. The triangle is rebuilt on every draw
 * from the measured size, so setDirection and setArrowViewColor only update state and invalidate
 * to trigger a redraw.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class ArrowView extends View {
    public Paint paint;
    public Path path;
    /**
     * 4 falls under onDraw's default case, so a new arrow points down.
     */
    public int direction = 4;
    public int arrowColor = 0xCC000000;// 箭头颜色，默认黑色

    public ArrowView(Context context) {
        this(context, null, 0);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDrawing();
    }

    /**
     * CornerPathEffect(6) rounds each triangle corner with a 6-pixel radius; the paint starts with
     * arrowColor's initial value and setArrowViewColor updates it.
     */
    public final void initDrawing() {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(arrowColor);
        paint.setPathEffect(new CornerPathEffect(6));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();
        canvas.save();
        // Directions 1-3 rotate the canvas around its center; any other value keeps the default orientation
        switch (direction) {
            case 1:
                // Positive degrees turn clockwise on screen, so 1 makes the downward triangle
                // point left, 2 up and 3 right.
                canvas.rotate(90f, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
                break;
            case 2:
                canvas.rotate(180f, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
                break;
            case 3:
                canvas.rotate(-90f, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
                break;
        }

        path.moveTo(leftPadding, topPadding);
        path.lineTo(getMeasuredWidth() - rightPadding, topPadding);
        // The apex sits at the middle of the padded width: width 100, left padding 10 and right
        // padding 20 give (100-10-20)/2+10 = 45.
        path.lineTo((getMeasuredWidth() - leftPadding - rightPadding) / 2 + leftPadding,
                getMeasuredHeight() - bottomPadding);
        path.close();
        canvas.drawPath(path, paint);
        // Reset after drawing so the next frame does not append a second triangle to the old path.
        path.reset();
        canvas.restore();
    }

    public int getDirection() {
        return direction;
    }

    public void setArrowViewColor(int color) {
        arrowColor = color;
        paint.setColor(arrowColor);
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }
}
