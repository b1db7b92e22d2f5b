/*
 * Closes the dialog activity without animation when its read view is clicked, then reports a
 * "goread" ad click stat, passing the book's statExtra or "" if the activity has no book.
 */
package novel.piratedsite;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;

public class PiratedReadClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public PiratedReadClickListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithoutAnimation();
        AdReport.statEvent("click", "goread", 3, NovelPiratedDialogActivity.getBookInfo(activity) == null ? "" : NovelPiratedDialogActivity.getBookInfo(activity).statExtra);
    }
}
