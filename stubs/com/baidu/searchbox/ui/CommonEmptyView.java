// Stand-in for the host app's empty-state view (com.baidu.searchbox.ui.CommonEmptyView): a centred hint text whose
// colours follow the night mode.
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.theme.NightMode;
import app.ui.view.EmptyViewVisibilityListener;

public class CommonEmptyView extends TextView {

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        updateTheme();
    }

    public void updateTheme() {
        boolean night = NightMode.isNightMode();
        setTextColor(night ? 0xFF888888 : 0xFF666666);
        setBackgroundColor(night ? 0xFF191919 : 0xFFFFFFFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightMode.addListener(this, new EmptyViewVisibilityListener(this));
        updateTheme();
    }

    @Override
    protected void onDetachedFromWindow() {
        NightMode.removeListener(this);
        super.onDetachedFromWindow();
    }
}
