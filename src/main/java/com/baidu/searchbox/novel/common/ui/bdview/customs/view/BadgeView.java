package com.baidu.searchbox.novel.common.ui.bdview.customs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.theme.NightMode;

/**
 * The red dot shown on a menu item or tab that has something new.
 */
public class BadgeView extends View {

    public enum BadgeType {
        DOT
    }

    public BadgeType type = BadgeType.DOT;
    /** The badge's size in pixels, and its left, top and right margins beside the view it is attached to. */
    public int size;
    public final int[] margins = new int[3];

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTheme();
    }

    /** Takes the dot colour of the current day or night theme. */
    public void updateTheme() {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(NightMode.isNightMode() ? Color.rgb(0x99, 0x26, 0x26) : Color.rgb(0xF4, 0x3A, 0x3A));
        setBackground(dot);
    }

    /** Shows the badge beside the target, in the target's parent. */
    public void attachTo(View target) {
        if (!(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(margins[0], margins[1], margins[2], 0);
        parent.addView(this, parent.indexOfChild(target) + 1, params);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
