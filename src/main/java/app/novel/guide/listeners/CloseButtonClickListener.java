/*
 * Click listener for a view that finishes the guide activity, with no broadcast or stat reporting.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class CloseButtonClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public CloseButtonClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
