/*
 * Close handler for the float guide: unless keepOpen is set it disables the ReaderManager UI for
 * the activity, and on every click it finishes the activity.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.reader.manager.ReaderManager;

public class FloatGuideCloseListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final boolean keepOpen;

    public FloatGuideCloseListener(NovelFloatGuideActivity activity, boolean keepOpen) {
        this.activity = activity;
        this.keepOpen = keepOpen;
    }

    @Override
    public void onClick(View v) {
        if (!keepOpen) {
            ReaderManager.getInstance(activity).setUiEnabled(false);
        }

        activity.finish();
    }
}
