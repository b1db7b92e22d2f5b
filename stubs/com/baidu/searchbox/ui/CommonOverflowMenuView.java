// Stand-in for the host app's overflow menu view (com.baidu.searchbox.ui.CommonOverflowMenuView): a column of menu rows
// whose colours follow the night mode.
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.NightMode;
import app.ui.view.OverflowMenuVisibilityListener;

public class CommonOverflowMenuView extends LinearLayout {

    public CommonOverflowMenuView(Context context) {
        this(context, null);
    }

    public CommonOverflowMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        updateTheme(this);
    }

    public static void updateTheme(CommonOverflowMenuView menuView) {
        boolean night = NightMode.isNightMode();
        menuView.setBackgroundColor(night ? 0xFF222222 : 0xFFFFFFFF);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            if (menuView.getChildAt(i) instanceof TextView) {
                ((TextView) menuView.getChildAt(i)).setTextColor(night ? 0xFF999999 : 0xFF333333);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightMode.addListener(this, new OverflowMenuVisibilityListener(this));
        updateTheme(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        NightMode.removeListener(this);
        super.onDetachedFromWindow();
    }
}
