package com.baidu.searchbox.novel.common.ui.bdview.customs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.theme.NightMode;

/**
 * The red dot shown on a menu item or tab that has something new.
 */
public class BadgeView extends View {

    public enum BadgeType {
        DOT
    }

    public BadgeType type = BadgeType.DOT;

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

    public void hide() {
        setVisibility(GONE);
    }
}
