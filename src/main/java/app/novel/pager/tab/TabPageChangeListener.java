/*
 * Passes ViewPager page events on to a NovelPagerTabHost. A selected page first updates the host's
 * selected tab and then reaches the host's tab change listener. Scroll state changes are passed
 * straight through, and scroll progress is ignored.
 */
package app.novel.pager.tab;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NovelPagerTabHost host;

    public TabPageChangeListener(NovelPagerTabHost tabHost) {
        this.host = tabHost;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (NovelPagerTabHost.getTabChangeListener(this.host) != null) {
            NovelPagerTabHost.getTabChangeListener(this.host).onPageScrollStateChanged(i);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // The host is updated before the listener is called, so the listener already sees the new
        // tab as selected.
        this.host.setSelectedTab(i);
        if (NovelPagerTabHost.getTabChangeListener(this.host) != null) {
            NovelPagerTabHost.getTabChangeListener(this.host).onPageSelected(i);
        }
    }
}
