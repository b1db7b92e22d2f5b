package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header shown above the news list while it refreshes (layout ttdp_news_refresh_view).
 */
public class DPNewsRefreshView extends LinearLayout {
    public DPNewsRefreshView(Context context) {
        super(context);
    }

    public DPNewsRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
