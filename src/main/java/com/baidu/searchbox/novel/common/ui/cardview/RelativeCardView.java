/*
 * Gives a RelativeLayout a rounded, filled GradientDrawable as its background, which the setters
 * change in place.
 */
package com.baidu.searchbox.novel.common.ui.cardview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout drawn as a card: a filled rectangle with rounded corners.
 */
public class RelativeCardView extends RelativeLayout {

    public final GradientDrawable cardBackground = new GradientDrawable();

    public RelativeCardView(Context context) {
        this(context, null);
    }

    public RelativeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The 8 dp radius is converted to pixels; at density 3 it becomes 24 px.
        cardBackground.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        cardBackground.setColor(0xFFFFFFFF);
        setBackground(cardBackground);
    }

    public void setCardBackgroundColor(int color) {
        cardBackground.setColor(color);
        invalidate();
    }

    /**
     * Takes the radius in pixels, not in dp as the constructor does.
     */
    public void setRadius(float radius) {
        cardBackground.setCornerRadius(radius);
        invalidate();
    }
}
