package novel.lib.common.ui.view.widget.custom.pager.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager's page indicator: follows the pager's pages and can be bound to a pager.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int item);
}
