/*
 * On click, updates the stored state of the activity's book by gid with the flags true and false,
 * refreshes the pending follow task if there is one, and finishes the activity without animation.
 * Every path finishes the activity: a gid of 0 or below skips the update, and any exception is
 * caught before finishing.
 */
package novel.piratedsite;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.novel.detail.NovelSchemeHandler;
import app.bookshelf.db.task.NovelBookManager;

public class PiratedResumeClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public PiratedResumeClickListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (NovelPiratedDialogActivity.getGid(activity) <= 0) {
                activity.finishWithoutAnimation();
                return;
            }
            NovelBookManager.getInstance().updateBookState(NovelPiratedDialogActivity.getGid(activity), true, false);
            // The static pendingHandler is read twice, once for the null check and once for the
            // call.
            if (NovelSchemeHandler.pendingHandler != null) {
                NovelSchemeHandler.pendingHandler.updateFollow();
            }
            activity.finishWithoutAnimation();
        } catch (Exception e) {
            activity.finishWithoutAnimation();
        }
    }
}
