/*
 * Handles a click by scheduling the novel home bookshelf to open 100 ms later, starting the reader
 * engine and finishing the guide activity.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.shelf.guide.NovelHelper;
import app.reader.manager.ReaderManager;
import app.browser.bridge.AppEnv;

public class ShowToastClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public ShowToastClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The launch is delayed, so it runs after finish has already been called below.
        NovelHelper.postDelayed2(new OpenBookshelfTask(this), 100L);
        ReaderManager.getInstance(AppEnv.getAppContext()).startEngine();
        activity.finish();
    }
}
