/*
 * Menu callbacks bound to one NADefaultMenuView, which the list listeners reach through the public
 * menuView field.
 */
package app.reader.menu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import app.reader.manager.ReaderManager;
import app.reader.model.ChapterCatalog;
import novel.piratedsite.PiratedJsBridge;

public class MenuActionHandler implements MenuActionListener {
    public final NADefaultMenuView menuView;

    public MenuActionHandler(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * Sends a getMenu action for the chapter id to the JS bridge, only when the ReaderManager
     * instance has settings and the id is non-empty. currentChapter must not be null, since its id
     * is read.
     */
    public void onMenuItemSelected(ChapterCatalog currentChapter) {
        ReaderManager readerManager = ReaderManager.getInstance(null);
        if (readerManager.settings != null && !TextUtils.isEmpty(currentChapter.id)) {
            PiratedJsBridge.getInstance().handleJsAction("getMenu", currentChapter.id, null);
        }
    }

    public void onPositionSelected(int position) {
        // Hides the menu's loading view when a position above zero is reported while it is
        // visible; position 0 leaves it shown.
        if (position > 0 && NADefaultMenuView.getLoadingView(menuView).getVisibility() == View.VISIBLE) {
            NADefaultMenuView.getLoadingView(menuView).setVisibility(View.GONE);
        }
    }
}
