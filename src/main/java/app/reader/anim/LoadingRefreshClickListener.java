/*
 * Handles the refresh click on the reader's loading page, choosing by the last recorded pay state
 * between reloading that page and moving on.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.data.model.TaskRegistry;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;

public class LoadingRefreshClickListener implements View.OnClickListener {

    public final PageLoadTask host;

    public LoadingRefreshClickListener(PageLoadTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        int payState = BookInfoHelper.lastPayState;
        // For any state but 2 or 3, the click is logged, the loading page refreshed and redrawn,
        // then an interval-page event sent.
        if (payState != 2 && payState != 3) {
            TaskRegistry.statBookChapter("", "click", "reader_loading", "reader_loading_refresh", "");
            host.widget.refreshLoadingPage();
            ZLAndroidWidget.invalidateWidget(host.widget);
            BookInfoHelper.sendIntervalPageEvent("click");
        } else {
            // After the page turn, a registered launcher also gets a fixed key with a null value.
            BookInfoHelper.goToNextPage();

            ReaderBridge bridge = ReaderManager.getInstance(host.widget.getContext()).launcher;
            if (bridge != null) {
                bridge.putValue("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", null);
            }
        }
    }
}
