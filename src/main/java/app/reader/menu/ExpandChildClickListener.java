/*
 * Handles a tap on a chapter row in the expandable chapter list. It records the tapped group and
 * child as the selection and refreshes the adapter. When the adapter has a chapter count listener,
 * it then asks the menu to jump to that chapter's index and hides the menu. Without a network, it
 * shows the wifi error instead and the menu stays open.
 */
package app.reader.menu;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import app.ixletia.adapter.ReaderJumpToChapterListener;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.model.ChapterInfo;
import app.util.CidUtils;
public class ExpandChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ExpandableChapterListAdapter adapter;

    public ExpandChildClickListener(ExpandableChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        ExpandableChapterListAdapter.setSelectedGroup(adapter, groupPosition);
        ExpandableChapterListAdapter.setSelectedChild(adapter, childPosition);
        // The refresh happens before any jump, so the new selection is drawn even when no listener
        // is set or the network check fails.
        adapter.notifyDataSetChanged();
        if (ExpandableChapterListAdapter.getChapterCountListener(adapter) != null) {
            ChapterInfo child = adapter.getChild(groupPosition, childPosition);
            if (child != null) {
                int index = ExpandableChapterListAdapter.chapterIndexOf(adapter, child);
                MenuActionListener listener = ExpandableChapterListAdapter.getChapterCountListener(adapter);
                // The listener is cast to MenuActionHandler to reach its menu view; any other
                // MenuActionListener implementation would throw ClassCastException here.
                MenuActionHandler handler = (MenuActionHandler) listener;
                if (!CidUtils.isNetworkAvailable(NADefaultMenuView.getAppContext(handler.menuView))) {
                    BookInfoHelper.showWifiError(NADefaultMenuView.getAppContext(handler.menuView));
                } else {
                    NADefaultMenuView.JumpToChapterListener jumpListener = handler.menuView.jumpToChapterListener;
                    if (jumpListener != null) {
                        ((ReaderJumpToChapterListener) jumpListener).onMenuAction(index);
                    }
                    handler.menuView.hideMenuView();
                }
            }
        }
        // Returning false tells ExpandableListView the child click was not consumed.
        return false;
    }
}
