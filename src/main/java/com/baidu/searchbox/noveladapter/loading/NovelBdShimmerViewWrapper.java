package com.baidu.searchbox.noveladapter.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The loading placeholder a list page shows until its data arrives; type tells which page's
 * placeholder it is (1: the chapter download list).
 */
public class NovelBdShimmerViewWrapper extends FrameLayout {
    public int type;

    public NovelBdShimmerViewWrapper(Context context) {
        super(context);
    }

    public NovelBdShimmerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }
}
