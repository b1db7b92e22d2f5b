package com.baidu.searchbox.noveladapter.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.ui.BdShimmerView;

/**
 * The loading placeholder a list page shows until its data arrives; type tells which page's
 * placeholder it is (1: the chapter download list). It shows the host's shimmering skeleton rows.
 */
public class NovelBdShimmerViewWrapper extends FrameLayout {
    public int type;

    public NovelBdShimmerViewWrapper(Context context) {
        super(context);
        addView(new BdShimmerView(context));
    }

    public NovelBdShimmerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new BdShimmerView(context));
    }

    public void setType(int type) {
        this.type = type;
    }
}
