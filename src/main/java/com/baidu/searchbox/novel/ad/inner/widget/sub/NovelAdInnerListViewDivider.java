/*
 * Shows a themed list divider: the layout holds one view, whose background onThemeChanged sets to
 * the day or night colour.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdInnerListViewDivider extends BaseNovelCustomView {

    public View dividerView;

    public NovelAdInnerListViewDivider(Context context, AttributeSet attrs) {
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
        return R.layout.novel_view_ad_inner_list_view_divider;
    }

    @Override
    public void initViews() {
        dividerView = findViewById(R.id.v_divider);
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
        if (null != dividerView) {
            // These are the same two values the download button gives its divider in its resting
            // colours.
            dividerView.setBackgroundColor(isNightMode() ? 436207615 : 251658240);
        }
    }
}
