/*
 * Handles a tap on a group header of the chapter list. When the adapter has a chapter count
 * listener, a group with no children is passed to onMenuItemSelected. In the same case, the reader
 * activity's current chapter title is stored as the adapter's pending title. The adapter's
 * handleGroupClick then handles the group itself.
 */
package app.reader.menu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import app.ixletia.adapter.ReaderChapterChangeListener;
import app.reader.model.ChapterCatalog;

public class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ExpandableChapterListAdapter adapter;

    public ExpandGroupClickListener(ExpandableChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        if (ExpandableChapterListAdapter.getChapterCountListener(adapter) != null) {
            int childCount = ExpandableChapterListAdapter.childCountOf(adapter, groupPosition);
            if (childCount <= 0) {
                ChapterCatalog group = adapter.getGroup(groupPosition);
                if (group != null) {
                    ((MenuActionHandler) ExpandableChapterListAdapter.getChapterCountListener(adapter)).onMenuItemSelected(group);
                }
            }
            // title stays null when there is no change listener or the activity returns an empty
            // title; the pending title is then left unchanged.
            String title = null;
            MenuActionListener listener = ExpandableChapterListAdapter.getChapterCountListener(adapter);
            MenuActionHandler handler = (MenuActionHandler) listener;
            NADefaultMenuView.ChapterChangeListener changeListener = handler.menuView.chapterChangeListener;
            if (changeListener != null) {
                String taskId = IxleTiaActivity.getCurrentChapterTitle(((ReaderChapterChangeListener) changeListener).activity);
                if (!TextUtils.isEmpty(taskId)) {
                    title = taskId;
                }
            }
            if (!TextUtils.isEmpty(title)) {
                ExpandableChapterListAdapter.setPendingTitle(adapter, title);
            }
        }
        ExpandableChapterListAdapter.handleGroupClick(adapter, parent, view, groupPosition, id);
        // Returning true marks the click as consumed, so ExpandableListView's own expand or
        // collapse toggle does not run.
        return true;
    }
}
