/*
 * Ties a dialog's lifetime to the guide activity: whenever the dialog is dismissed, by any path,
 * the hosting activity is finished.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class DismissFinishListener implements DialogInterface.OnDismissListener {

    public final NovelFloatGuideActivity activity;

    public DismissFinishListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
