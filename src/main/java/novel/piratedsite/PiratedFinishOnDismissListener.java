/*
 * Finishes the owning activity when the dialog it is attached to is dismissed, for any dismiss
 * path such as a button, back press or a dismiss() call.
 */
package novel.piratedsite;

import android.content.DialogInterface;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

public class PiratedFinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final NovelPiratedDialogActivity activity;

    public PiratedFinishOnDismissListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
