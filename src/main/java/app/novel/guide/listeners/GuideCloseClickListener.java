/*
 * Close button handler for a guide popup: it finishes the guide activity and reports a close click
 * under event id 835.
 */
package app.novel.guide.listeners;

import novel.shelf.guide.NovelHelper;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;


public class GuideCloseClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public GuideCloseClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        // finish() only requests the close and returns, so this report still runs.
        NovelHelper.reportStat("835", "click", "1days_adopted_popup", null, null, "close", null);
    }
}
