package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * The novel home's tab host: a fragment tab host whose tab bar is a {@link HomeTabWidget}
 * (layout novel_home_fragment_tabs).
 */
public class HomeFragmentTabHost extends FragmentTabHost {
    public HomeFragmentTabHost(Context context) {
        super(context);
    }

    public HomeFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
