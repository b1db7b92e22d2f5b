package app.novel.freeread;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

/**
 * Each click flips the select-all view's selected flag and applies the new value to every item in
 * the shelf edit list.
 */
public class SelectAllListener implements View.OnClickListener {

    public final NovelShelfEditActivity activity;

    public SelectAllListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Computed once from the current state, so the view and the list receive the same value.
        boolean isSelected = !NovelShelfEditActivity.getSelectAllView(this.activity).isSelected();
        NovelShelfEditActivity.getSelectAllView(this.activity).setSelected(isSelected);
        NovelShelfEditActivity.applySelectionState(this.activity, isSelected);
    }
}
