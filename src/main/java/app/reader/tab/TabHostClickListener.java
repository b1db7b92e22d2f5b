/*
 * Treats a click as a close request: it calls the ReaderPagerTabHost's close listener, read at
 * click time, and does nothing while that listener is null.
 */
package app.reader.tab;

import android.view.View;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;

public class TabHostClickListener implements View.OnClickListener {
    public final ReaderPagerTabHost tabHost;

    public TabHostClickListener(ReaderPagerTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onClick(View v) {
        if (ReaderPagerTabHost.getCloseListener(tabHost) != null) {
            ReaderPagerTabHost.getCloseListener(tabHost).onClose();
        }
    }
}
