/*
 * Draws ruled-paper styling behind an EditText's text. A filled left zone of configurable width
 * and color is drawn first, then a vertical divider at its edge. A horizontal rule follows each
 * text line, and more rules continue down to fill the visible height when the text is short.
 * Colors, zone width and line spacing come from the NovelLineEditView styleable, each defaulting
 * to 0.
 */
package com.baidu.searchbox.novel.common.ui.bdview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.example.novelaarmerge.R;

public class LineEditText extends EditText {

    public Paint paint;

    public Rect lineBounds;

    /**
     * visibleLines is recomputed on every draw from the current height.
     */
    public int visibleLines = 1, lineColor;

    public float lineSpacing = 0, leftZoneWidth;

    public int leftZoneColor;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        lineBounds = new Rect();
        paint = new Paint();
    }

    /**
     * With null attrs every value stays 0, giving transparent colors, no left zone and no spacing;
     * the finally block recycles the TypedArray even if a read throws.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray array
                    = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NovelLineEditView, 0, 0);
            try {
                lineColor = array.getColor(R.styleable.NovelLineEditView_lineColor, 0);
                leftZoneColor = array.getColor(R.styleable.NovelLineEditView_leftZoneColor, 0);
                leftZoneWidth = array.getDimension(R.styleable.NovelLineEditView_leftZoneWidth, 0);
                lineSpacing = array.getDimension(R.styleable.NovelLineEditView_lineSpace, 0);
            } finally {
                array.recycle();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer division drops any partial line: a height of 300 with a line height of 40 gives
        // 7.
        visibleLines = getHeight() / getLineHeight();

        int count = getLineCount();
        int baseline = 0;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(leftZoneColor);
        // The extra pixel makes the filled zone reach the bottom edge.
        canvas.drawRect(0, 0, leftZoneWidth, getMeasuredHeight() + 1, paint);

        // The divider and the text-line rules use FILL style with lineColor, which is enough for
        // drawLine.
        paint.setColor(lineColor);
        canvas.drawLine(leftZoneWidth, 0, leftZoneWidth, getMeasuredHeight(), paint);

        for (int i = 0; i < count; i++) {
            // getLineBounds returns line i's baseline, and the rule is drawn lineSpacing pixels
            // below it.
            baseline = getLineBounds(i, lineBounds);
            canvas.drawLine(0, baseline + lineSpacing, getMeasuredWidth(), baseline + lineSpacing, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);

        // With 2 text lines and 7 visible, the loop adds 6 rules at last baseline plus 1 to 6 line
        // heights; with no text it starts from 0.
        if (count < visibleLines) {
            // Count from the last line position if present, else from top
            baseline = count > 0 ? getLineBounds(count - 1, lineBounds) : 0;

            // Draw the remaining lines in view
            for (int i = 1; i < visibleLines; i++) {
                int y = baseline + (i * getLineHeight());
                canvas.drawLine(0, y + lineSpacing, getMeasuredWidth(), y + lineSpacing, paint);
            }
        }
        // Called last so the text is painted over the zone and rules.
        super.onDraw(canvas);
    }
}
