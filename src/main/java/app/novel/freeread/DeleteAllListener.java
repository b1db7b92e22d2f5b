/*
 * Dialog click handler that resets the shelf edit screen. It clears the activity's ad selection,
 * calls remove() on the shelf ad repository, reloads the adapter and empties its extraParams, then
 * refreshes the selection state. The button index is ignored.
 */
package app.novel.freeread;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import ad.bookshelf.hypertext.BookShelfAdRepository;

public class DeleteAllListener implements DialogInterface.OnClickListener {

    public final NovelShelfEditActivity activity;

    public DeleteAllListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfEditActivity.clearAdSelection(this.activity);
        BookShelfAdRepository.instance.remove();
        NovelShelfEditActivity.getAdapter(this.activity).reloadData(true);
        NovelShelfEditActivity.getAdapter(this.activity).extraParams.clear();
        // Runs last, so the selection controls reflect the reloaded and cleared data.
        NovelShelfEditActivity.refreshSelectionState(this.activity);
    }
}
