/*
 * Shows text whose line boxes shrink to the text size, leaving only a small fixed gap above and
 * below each line. Two pixel offsets are resolved once when the class loads, setTextNoPadding
 * covers the whole text with one span, and during layout that span rewrites the font metrics of
 * every line it covers.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;

public class NovelNoPaddingTextView extends AppCompatTextView {

    public static final int THREE_DP_PX;
    public static final int ONE_DP_PX;

    static {
        // Each lookup falls back to 0 px on any failure, so the gaps below shrink instead of class
        // loading failing.
        int threeDpPx;
        try {
            threeDpPx = AppEnv.getAppContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_3dp);
        } catch (Exception e) {
            e.printStackTrace();
            threeDpPx = 0;
        }
        THREE_DP_PX = threeDpPx;
        int oneDpPx = 0;
        try {
            oneDpPx = AppEnv.getAppContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_1dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ONE_DP_PX = oneDpPx;
    }

    public NovelNoPaddingTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public NovelNoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    public NovelNoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextNoPadding(CharSequence text) {
        // The line height is the text size in pixels, truncated. A null text returns before
        // anything is set, so the current text stays.
        int lineHeight = (int) getTextSize();
        if (text == null) {
            return;
        }
        SpannableStringBuilder builder;
        if (text instanceof SpannableStringBuilder) {
            // A SpannableStringBuilder passed in is the caller's own object and gets the span
            // added to it; any other CharSequence is copied first.
            builder = (SpannableStringBuilder) text;
            builder.setSpan(new ScaledLineHeightSpan(lineHeight), 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder = new SpannableStringBuilder(text);
            builder.setSpan(new ScaledLineHeightSpan(lineHeight), 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    private class ScaledLineHeightSpan implements LineHeightSpan {
        public final int lineHeight;

        public ScaledLineHeightSpan(int lineHeight) {
            this.lineHeight = lineHeight;
        }

        @Override
        public void chooseHeight(CharSequence textSource, int start, int end, int spanStartV,
                                 int v, Paint.FontMetricsInt fm) {
            int originHeight = fm.descent - fm.ascent;
            // Zero or negative metrics leave the line as the font set it, which also keeps the
            // ratio below from dividing by zero.
            if (originHeight <= 0) {
                return;
            }
            // The descent is scaled so that ascent to descent spans exactly lineHeight. With
            // lineHeight 30, ascent -28 and descent 7, the ratio is 30/35, the descent becomes
            // round(6.0)=6 and the ascent 6-30=-24.
            float ratio = lineHeight * 1.0f / originHeight;
            fm.descent = Math.round(fm.descent * ratio);
            fm.ascent = fm.descent - lineHeight;

            // With the offsets at, say, 9 and 3 px, top is -24-12=-36 and bottom is 6+9-3=12.
            fm.top = fm.ascent - THREE_DP_PX - ONE_DP_PX;
            fm.bottom = fm.descent + THREE_DP_PX - ONE_DP_PX;
        }
    }

}
