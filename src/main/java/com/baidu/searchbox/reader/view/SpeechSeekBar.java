/*
 * A SeekBar for choosing a speech speed from seven fixed labels, drawn as a row of dots joined by
 * lines with a label under each dot. The constructor converts the layout sizes from dp and sets
 * the max to the last label index, so the progress is the index of the selected label. onDraw
 * draws the dots, lines and labels, places the thumb bitmap over the selected dot, and then lets
 * the standard SeekBar draw on top. darkTheme switches between two palettes for the dots, lines
 * and labels.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;

import app.data.model.TaskRegistry;

public class SpeechSeekBar extends SeekBar {

    public int smallTextSize;
    public int selectedTextSize;
    /**
     * Pixel sizes converted from dp for the current display density.
     */
    public int textOffset;
    public int centerY;
    public int dotRadius;
    public int dotSpacing;
    public int leftMargin;
    public Bitmap thumbBitmap;
    public int segmentCount;
    public Paint paint;
    /**
     * Read by applyPaintColor and onDraw, so a change shows at the next draw. The constructor
     * applies the light palette because this field is still false at that point.
     */
    public boolean darkTheme = false;
    /**
     * Extra left offset for the first dot; it also shrinks the width shared by the segments.
     */
    public int startOffset = 0;
    public ArrayList<String> speedLabels = new ArrayList<String>(Arrays.asList(
            "0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"));

    public SpeechSeekBar(Context context) {
        this(context, null, 0);
    }

    public SpeechSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        smallTextSize = TaskRegistry.dipToPx(context, 8.7f);
        selectedTextSize = TaskRegistry.dipToPx(context, 10.5f);
        textOffset = TaskRegistry.dipToPx(context, 4.0f);
        centerY = TaskRegistry.dipToPx(context, 16.5f);
        dotRadius = TaskRegistry.dipToPx(context, 1.7f);
        dotSpacing = TaskRegistry.dipToPx(context, 0.85f);
        leftMargin = TaskRegistry.dipToPx(context, 16.5f);
        // The max is set to the last label index and read once at construction, so calling setMax
        // later does not change the dot layout.
        setMax(speedLabels.size() - 1);
        segmentCount = getMax();
        paint = new Paint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(5);
        paint.setTextSize(smallTextSize);
        paint.setColor(darkTheme?0xffeeeeee:0xff333333);
    }

    /**
     * Restores the dot and line color after a label has been drawn in its own color.
     */
    public final void applyPaintColor(){
        paint.setColor(darkTheme?0xffeeeeee:0xff333333);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(canvas != null){
            float x = leftMargin, y = centerY, progressX = 0;
            // Gives the width of one segment minus a dot and its gaps on both sides, which is the
            // length of the connecting line. The first division is integer division. For example,
            // width 400, leftMargin 50, startOffset 0, dotSpacing 2 and dotRadius 4 give 300 / 6 =
            // 50, minus 4, minus 8, which is 38.
            float spacing = ((canvas.getWidth() - leftMargin * 2 - startOffset) / segmentCount -  2 * dotSpacing - 2 * dotRadius);
            for (int i = 0;i <= segmentCount; i++){
                if(i == 0){
                    x = leftMargin + startOffset;
                }else{
                    // Each dot lies one segment width after the previous one: 2 × (4 + 2) + 38 =
                    // 50 in the example above.
                    x = x + 2 * (dotRadius + dotSpacing) + spacing;
                }

                if(i== getProgress()){
                    progressX = x;
                }

                canvas.drawCircle(x, y, dotRadius, paint);
                // Sets the label size, larger for the selected index, before the label is
                // measured.
                paint.setTextSize(i== getProgress()?selectedTextSize:smallTextSize);
                String text = speedLabels.get(i);
                int measureTextLength ;
                if(!TextUtils.isEmpty(text)){
                    measureTextLength = (int)(paint.measureText(text) + 0.5);
                }else{
                    measureTextLength = 0;
                }
                paint.setColor((i==getProgress()) ? (darkTheme?0xff333333:0xff666666) : (darkTheme?0xff999999:0x4cffffff));
                int textSize = (i==getProgress()) ? selectedTextSize : smallTextSize;
                // The first label starts at its dot, the last ends at its dot and the others are
                // centered on theirs, so the end labels stay inside the bar. Every baseline sits
                // at twice centerY plus the text size minus textOffset.
                if(i == 0){
                    canvas.drawText(speedLabels.get(i), x, y*2 + textSize -textOffset, paint);
                }else if(i == segmentCount){
                    canvas.drawText(speedLabels.get(i), x - measureTextLength, y*2 + textSize -textOffset, paint);
                }else{
                    canvas.drawText(speedLabels.get(i), x - (measureTextLength >> 1), y*2 + textSize -textOffset, paint);
                }
                applyPaintColor();
                // Lines start after each of the first six dots, joining the seven dots; this bound
                // matches the seven-label list.
                if(i<6){
                    float realDotSpacing = x + dotRadius + dotSpacing;
                    canvas.drawLine(realDotSpacing, y, realDotSpacing + spacing, y, paint);
                }
            }

            //滑动块
            int cx = (int)progressX;
            int cy = (int)y;
            // The thumb is scaled into a square of side 2 × centerY centered on the selected dot;
            // thumbBitmap must be set before the first draw.
            Rect rect = new Rect(cx - centerY, cy - centerY, cx + centerY, cy + centerY);
            canvas.drawBitmap(thumbBitmap, null, rect, paint);
        }
        // The standard SeekBar drawing runs after the custom drawing, so it is painted over it.
        super.onDraw(canvas);
    }
}
