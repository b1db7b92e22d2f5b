/*
 * Implements the tab bar's close callback by passing each close on to the ReaderPagerTabHost's own
 * close listener, and it skips the call while that listener is null.
 */
package app.reader.tab;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;
import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;

public class TabHostCallback implements ReaderPagerTabBar.OnCloseListener {
    public final ReaderPagerTabHost tabHost;

    public TabHostCallback(ReaderPagerTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onClose() {
        if (ReaderPagerTabHost.getCloseListener(tabHost) != null) {
            ReaderPagerTabHost.getCloseListener(tabHost).onClose();
        }
    }
}
