// Stand-in for the host app's loading placeholder (com.baidu.searchbox.ui.BdShimmerView): a few grey skeleton rows in a
// ShimmerFrameLayout that shimmers while shown; the rows follow the night mode.
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.theme.NightMode;
import app.ui.view.ShimmerVisibilityListener;

public class BdShimmerView extends FrameLayout {

    private static final int ROWS = 6;

    private final ShimmerFrameLayout shimmerLayout;
    private final LinearLayout rows;

    public BdShimmerView(Context context) {
        this(context, null);
    }

    public BdShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < ROWS; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) (14 * density));
            lp.bottomMargin = pad;
            // every other row is shorter, like a title over its line
            lp.rightMargin = i % 2 == 0 ? pad * 4 : 0;
            rows.addView(new View(context), lp);
        }
        shimmerLayout = new ShimmerFrameLayout(context);
        shimmerLayout.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(shimmerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shimmerLayout.setAutoStart(true);
        updateTheme();
    }

    public void updateTheme() {
        int rowColor = NightMode.isNightMode() ? 0xFF333333 : 0xFFE6E6E6;
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setBackgroundColor(rowColor);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightMode.addListener(this, new ShimmerVisibilityListener(this));
        updateTheme();
    }

    @Override
    protected void onDetachedFromWindow() {
        NightMode.removeListener(this);
        super.onDetachedFromWindow();
    }
}
