/*
 * Reverses a ChapterMenuFragment's chapter order, refreshes the list and updates the tab's sort
 * icon; nothing happens while the fragment has no adapter.
 */
package app.reader.chaptermenu;

import android.view.View;

import app.reader.tab.TabItem;

public class SortClickListener implements View.OnClickListener {
    public final ChapterMenuFragment host;
    public final TabItem tabItem;

    public SortClickListener(ChapterMenuFragment host, TabItem tabItem) {
        this.host = host;
        this.tabItem = tabItem;
    }

    @Override
    public void onClick(View view) {
        if (ChapterMenuFragment.getAdapter(host) != null) {
            // The adapter and the flag both take the negation of the old flag, because the flag
            // changes only afterwards; for example, true becomes false for each.
            ChapterMenuFragment.getAdapter(host).setAscending(!ChapterMenuFragment.isAscending(host));
            ChapterMenuFragment.getAdapter(host).notifyDataSetChanged();
            ChapterMenuFragment.setAscending(host, !ChapterMenuFragment.isAscending(host));
            ChapterMenuFragment.setSortIcon(host, tabItem);
        }
    }
}
