/*
 * Click listener that passes any click on its view to the tab bar's close listener, and does
 * nothing when none is set.
 */
package app.novel.pager.tab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabBar;

public class TabBarClickListener implements View.OnClickListener {
    public final NovelPagerTabBar bar;

    public TabBarClickListener(NovelPagerTabBar tabBar) {
        this.bar = tabBar;
    }

    @Override
    public void onClick(View view) {
        if (NovelPagerTabBar.getCloseListener(this.bar) != null) {
            NovelPagerTabBar.getCloseListener(this.bar).onCloseClicked();
        }
    }
}
