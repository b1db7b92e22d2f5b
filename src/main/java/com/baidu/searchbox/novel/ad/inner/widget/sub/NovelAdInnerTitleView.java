/*
 * Shows a single title line from the ad-inner title layout, recoloured for day or night in
 * onThemeChanged and set through the chainable setTitle.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdInnerTitleView extends BaseNovelCustomView {

    public TextView titleView;

    public NovelAdInnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // EMPTY
    }

    @Override
    public boolean isAutoInit() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_inner_title;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        // EMPTY
    }

    @Override
    public void afterInit() {
        // EMPTY
    }

    @Override
    public void onThemeChanged() {
        if (null != titleView) {
            // The day value is the same one the download button uses for its subtitle text.
            titleView.setTextColor(isNightMode()
                    ? -10066330
                    : -704643072);
        }
    }

    @Override
    public void onClick(View view) {
        // EMPTY
    }

    /**
     * Returns this even when the text view is absent, so chained calls still work.
     */
    public NovelAdInnerTitleView setTitle(final String title) {
        if (null != titleView) {
            this.titleView.setText(title);
        }
        return this;
    }

}
