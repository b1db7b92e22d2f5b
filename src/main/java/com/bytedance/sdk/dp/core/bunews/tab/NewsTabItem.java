package com.bytedance.sdk.dp.core.bunews.tab;

/**
 * One channel tab of the news page.
 */
public class NewsTabItem {
    private final NewsPagerSlidingTab.TabInfo tabInfo;

    public NewsTabItem(NewsPagerSlidingTab.TabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    public NewsPagerSlidingTab.TabInfo getTabInfo() {
        return tabInfo;
    }
}
