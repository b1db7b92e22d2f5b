package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.zenbezo.AdConfig;

/**
 * Close button of the adoption popup; finishes first, then reports the close click.
 */
public class GuideCloseClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public GuideCloseClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        AdConfig.reportEvent("835", "click", "1days_adopted_popup", "close");
    }
}
