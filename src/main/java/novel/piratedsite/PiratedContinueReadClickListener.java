/*
 * On click, every path finishes the activity without animation. With a book present, it first
 * tries to add the book to the shelf's pending list; only when that succeeds and the activity's
 * needToast value is "1" does it refresh the pending follow task and show the added-to-shelf
 * notice, categorised "novel_hijack" if the book is in the shelf and "novel_encode" otherwise.
 */
package novel.piratedsite;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.novel.detail.BookShelfManager;
import app.novel.detail.FollowActionTask;
import app.novel.detail.NovelSchemeHandler;
import novel.shelf.guide.ShelfAddGuide;

public class PiratedContinueReadClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public PiratedContinueReadClickListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NovelPiratedDialogActivity.getBookInfo(activity) == null) {
            activity.finishWithoutAnimation();
            return;
        }
        // The toast flag is checked only after addPendingBook returns true, so the add is
        // attempted whatever the flag says.
        if (BookShelfManager.getInstance(activity).addPendingBook(NovelPiratedDialogActivity.getBookInfo(activity)) && NovelPiratedDialogActivity.getNeedToast(activity).equals("1")) {
            FollowActionTask followActionTask = NovelSchemeHandler.pendingHandler;
            if (followActionTask != null) {
                followActionTask.updateFollow();
            }
            // The activity is finished before the notice is shown, as in the other two exits.
            activity.finishWithoutAnimation();
            ShelfAddGuide.showAddedToShelfNotice(false, NovelPiratedDialogActivity.isInShelf(activity) ? "novel_hijack" : "novel_encode", "detail", null, String.valueOf(NovelPiratedDialogActivity.getGid(activity)), null);
            return;
        }
        activity.finishWithoutAnimation();
    }
}
