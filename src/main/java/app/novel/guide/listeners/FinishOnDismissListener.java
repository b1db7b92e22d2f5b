/*
 * Ends the guide activity when its dialog is dismissed. The dismissed dialog itself is not
 * inspected, only the stored activity is finished.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final NovelFloatGuideActivity activity;

    public FinishOnDismissListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
