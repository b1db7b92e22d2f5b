/*
 * Click listener on an error row that shows the loading layout, asks the bridge to reload the
 * page's chapterIndex, records a statistics event and posts ErrorRetryTask five seconds later.
 */
package app.reader.anim;

import android.view.View;
import android.view.ViewGroup;

import app.reader.action.BookReaderBridge;
import app.data.model.TaskRegistry;
import app.reader.page.PageItem;

public class ReloadClickListener implements View.OnClickListener {
    public final PageListAdapter adapter;
    public final EmptyStateViews holder;
    public final BookReaderBridge bridge;
    public final PageItem page;
    public final ViewGroup parent;

    public ReloadClickListener(PageListAdapter adapter, EmptyStateViews holder, BookReaderBridge bridge, PageItem page, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.bridge = bridge;
        this.page = page;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        holder.errorLayout.setVisibility(View.GONE);
        adapter.loading = false;
        holder.loadingLayout.setVisibility(View.VISIBLE);
        // ErrorRetryTask returns the row to the error view only if emptyShown is still true when
        // the delay ends. Without a bridge the request is skipped, but the stat and timeout still
        // run.
        adapter.emptyShown = true;
        if (bridge != null) bridge.requestChapter(page.chapterIndex);
        TaskRegistry.statBookChapter("", "click", "reader_loading", "reader_loading_refresh", "");
        v.postDelayed(new ErrorRetryTask(this), 5000);
    }
}
