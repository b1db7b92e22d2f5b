/*
 * Click listener that closes the given payment-download activity whenever a view it is attached to
 * is clicked.
 */
package app.novel.reader;

import android.view.View;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

public class ActivityFinishListener implements View.OnClickListener {
    public final PayDownloadCoreStoryActivity activity;

    public ActivityFinishListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
