package com.baidu.searchbox.novel.common.ui.bdview.novelmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.NightMode;

/**
 * Body of a bottom popup menu: the menu's content on top and a close button below it. The popup
 * that hosts it listens to the close button through setClickListener.
 */
public class BaseMenuView extends LinearLayout {

    public final FrameLayout contentLayout;
    public final TextView closeButton;
    public View contentView;

    public BaseMenuView(Context context) {
        this(context, null, 0);
    }

    public BaseMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        boolean night = NightMode.isNightMode();
        setBackgroundColor(night ? 0xFF191919 : 0xFFFFFFFF);
        contentLayout = new FrameLayout(context);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        closeButton = new TextView(context);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        closeButton.setTextColor(night ? 0xFF999999 : 0xFF333333);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        addView(closeButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /** Puts the menu's content above the close button, replacing any earlier content. */
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentView = view;
        if (view != null) {
            contentLayout.addView(view, new FrameLayout.LayoutParams(
                    params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Adds a view to the content area; the first one added is the menu's content view. */
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (view == null) {
            return;
        }
        if (contentView == null) {
            contentView = view;
        }
        contentLayout.addView(view, new FrameLayout.LayoutParams(
                params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    public boolean hasHeader() {
        return true;
    }

    /** The close button's listener (the hosting popup dismisses itself). */
    public void setClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
