/*
 * Keeps the reward text chosen in ReaderMenuManager.createMenu and dispatches a clicked item by
 * type: 3 and 4 open comments, 5 opens the settings home tab and 6 opens the reward text.
 */
package app.novel.detail;

import android.content.Context;

import app.reader.manager.KeepMarker;
import app.reader.manager.BookInfo;
import app.reader.menu.MenuItem;

/**
 * Forwards reader menu item clicks to ReaderMenuManager by item type.
 */
public class MenuDismissListener implements KeepMarker {
    public final String commentText;
    public final ReaderMenuManager menuManager;

    public MenuDismissListener(ReaderMenuManager menuManager, String commentText) {
        this.menuManager = menuManager;
        this.commentText = commentText;
    }

    public void onMenuItemClick(MenuItem menuItem, Context context, BookInfo bookInfo) {
        // A null argument makes the click a no-op, and so does any type other than 3 to 6.
        if (menuItem != null && context != null && bookInfo != null) {
            switch (menuItem.type) {
                case 3:
                case 4:
                    ReaderMenuManager.forwardComment(this.menuManager, menuItem, context, bookInfo);
                    break;
                case 5:
                    // This fixed source tag is passed on to NovelHomeActivity.launch.
                    this.menuManager.openOfflineSettings("memberReaderTopIcon");
                    break;
                case 6:
                    // commentText is opened as a URL only when it is non-empty and the network is
                    // up (see handleReward).
                    ReaderMenuManager.forwardReward(this.menuManager, this.commentText);
                    break;
            }
        }
    }
}
