/*
 * Finishes the guide activity when the attached view is clicked, in the same way as the close
 * button listener.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class CloseViewClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public CloseViewClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
