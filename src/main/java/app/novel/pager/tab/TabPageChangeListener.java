package app.novel.pager.tab;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;

/**
 * Keeps the host's selected tab in step with the pager and passes page events on to the host's
 * listener.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NovelPagerTabHost host;

    public TabPageChangeListener(NovelPagerTabHost tabHost) {
        this.host = tabHost;
    }

    /**
     * Scroll progress is neither acted on nor forwarded.
     */
    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (NovelPagerTabHost.getPageChangeListener(this.host) != null) {
            NovelPagerTabHost.getPageChangeListener(this.host).f(i);
        }
    }

    /**
     * The host's tab is selected first, so the forwarded listener sees the tab already moved.
     */
    @Override
    public void onPageSelected(int i) {
        this.host.selectTab(i);
        if (NovelPagerTabHost.getPageChangeListener(this.host) != null) {
            NovelPagerTabHost.getPageChangeListener(this.host).g(i);
        }
    }
}
