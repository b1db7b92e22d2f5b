/*
 * Turns a click into a call to the tab bar's close listener, read when the click happens; a null
 * listener makes the click do nothing.
 */
package app.reader.tab;

import android.view.View;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;

public class TabBarClickListener implements View.OnClickListener {
    public final ReaderPagerTabBar tabBar;

    public TabBarClickListener(ReaderPagerTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(View v) {
        if (ReaderPagerTabBar.getCloseListener(tabBar) != null) {
            ReaderPagerTabBar.getCloseListener(tabBar).onClose();
        }
    }
}
