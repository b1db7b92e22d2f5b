/*
 * Click listener that passes any click on its view to the tab host's close listener, and does
 * nothing when none is set.
 */
package app.novel.pager.tab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;

public class TabHostClickListener implements View.OnClickListener {
    public final NovelPagerTabHost host;

    public TabHostClickListener(NovelPagerTabHost tabHost) {
        this.host = tabHost;
    }

    @Override
    public void onClick(View view) {
        if (NovelPagerTabHost.getCloseListener(this.host) != null) {
            NovelPagerTabHost.getCloseListener(this.host).onCloseClicked();
        }
    }
}
