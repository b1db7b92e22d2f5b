package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import app.data.model.TaskRegistry;
import app.novel.tabs.TabDividerUpdater;
import novel.ad.util.NovelUiUtils;

/**
 * The home's tab bar, with a one-pixel divider line along its top and its bottom edge; the
 * divider takes the theme's colour again after a theme change.
 */
public class HomeTabWidget extends TabWidget {
    /** The divider paint. */
    public Paint dividerPaint;
    public int topVisibility = View.VISIBLE;
    public int bottomVisibility = View.VISIBLE;
    /** Told of the page changes of the tab on show, where that tab pages sideways. */
    public ViewPager.OnPageChangeListener pageChangeListener;

    public HomeTabWidget(Context context) {
        this(context, null);
    }

    public HomeTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint = new Paint();
        dividerPaint.setColor(NovelUiUtils.getColorById(R.color.tab_bar_divider));
        setWillNotDraw(false);
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setTopVisibility(int visibility) {
        topVisibility = visibility;
        invalidate();
    }

    public void setBottomVisibility(int visibility) {
        bottomVisibility = visibility;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (topVisibility == View.VISIBLE) {
            canvas.drawRect(0, 0, getWidth(), 1, dividerPaint);
        }
        if (bottomVisibility == View.VISIBLE) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TaskRegistry.registerObserver(this, new TabDividerUpdater(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TaskRegistry.unregisterObserver(this);
    }
}
