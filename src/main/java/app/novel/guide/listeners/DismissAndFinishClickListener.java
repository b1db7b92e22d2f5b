/*
 * Dialog button handler that closes the dialog itself and then finishes the guide activity.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class DismissAndFinishClickListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public DismissAndFinishClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed explicitly before the activity finishes, rather than being left
        // to the activity's teardown.
        dialog.dismiss();
        activity.finish();
    }
}
