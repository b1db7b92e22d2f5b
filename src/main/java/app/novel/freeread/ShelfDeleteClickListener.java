/*
 * Handles the confirm button of the shelf-edit ad deletion dialog: it clears the activity's ad
 * selection, removes the ad from the shared repository, then reloads the adapter and refreshes the
 * selection state.
 */
package app.novel.freeread;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import ad.bookshelf.hypertext.BookShelfAdRepository;

public class ShelfDeleteClickListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ShelfDeleteClickListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfEditActivity.clearAdSelection(activity);
        BookShelfAdRepository.instance.remove();
        // Runs after the repository removal so the reload reflects the change.
        NovelShelfEditActivity.getAdapter(activity).reloadData(true);
        NovelShelfEditActivity.refreshSelectionState(activity);
    }
}
