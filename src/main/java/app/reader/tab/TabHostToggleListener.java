/*
 * Forwards a click to the host's sort click listener if one is set, then flips the host's
 * ascending flag whether or not a listener ran, so the listener sees the order from before the
 * click.
 */
package app.reader.tab;

import android.view.View;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;

public class TabHostToggleListener implements View.OnClickListener {
    public final ReaderPagerTabHost tabHost;

    public TabHostToggleListener(ReaderPagerTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onClick(View view) {
        if (ReaderPagerTabHost.getSortClickListener(tabHost) != null) {
            ReaderPagerTabHost.getSortClickListener(tabHost).onClick(view);
        }
        ReaderPagerTabHost.setAscending(tabHost, !ReaderPagerTabHost.isAscending(tabHost));
    }
}
