/*
 * Save button of the group edit screen: it returns to the shelf. When the activity's source value
 * is 1 or 2, it first clears the shelf manager's ads.
 */
package novel.shelf.group;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

import app.novel.freeread.BookShelfManager;

public class ShelfGroupSaveListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupSaveListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NovelShelfGroupEditActivity.getFromSource(activity) == 1 || NovelShelfGroupEditActivity.getFromSource(activity) == 2) {
            BookShelfManager.clearNeteaseAds();
        }
        // Any other source goes straight back without clearing.
        NovelShelfGroupEditActivity.backToShelf(activity);
    }
}
