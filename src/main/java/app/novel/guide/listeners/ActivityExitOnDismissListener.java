/*
 * Finishes the stored guide activity each time the dialog this listener is registered on gets
 * dismissed, so closing the dialog also closes the activity behind it.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class ActivityExitOnDismissListener implements DialogInterface.OnDismissListener {

    public final NovelFloatGuideActivity activity;

    public ActivityExitOnDismissListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
