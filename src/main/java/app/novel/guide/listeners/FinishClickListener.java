/*
 * Click handler that only finishes the guide activity it was built with, with no statistic or
 * navigation.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public FinishClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
