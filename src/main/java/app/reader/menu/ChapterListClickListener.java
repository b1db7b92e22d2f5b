/*
 * Handles a tap on a row of the lite reader's chapter list. With no network, a wifi error is shown
 * and the menu stays open. Otherwise the row becomes a chapter index for the jump listener, and
 * the menu is hidden.
 */
package app.reader.menu;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import app.reader.novel.core.menu.BookInfoHelper;
import app.ixletia.adapter.ReaderJumpToChapterListener;
import app.util.CidUtils;
public class ChapterListClickListener implements AdapterView.OnItemClickListener {
    public final NADefaultMenuView menuView;

    public ChapterListClickListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!CidUtils.isNetworkAvailable(NADefaultMenuView.getAppContext(menuView))) {
            BookInfoHelper.showWifiError(NADefaultMenuView.getAppContext(menuView));
        } else {
            if (menuView.jumpToChapterListener != null) {
                // In descending order row 0 is the last chapter, so the row is mirrored: with 10
                // chapters, row 2 maps to 10 - 1 - 2 = 7.
                if (NADefaultMenuView.isSortAscending(menuView)) {
                    ((ReaderJumpToChapterListener) menuView.jumpToChapterListener).onMenuAction(position);
                } else {
                    ((ReaderJumpToChapterListener) menuView.jumpToChapterListener).onMenuAction(NADefaultMenuView.getChapterCount(menuView) - 1 - position);
                }
            }
            menuView.hideMenuView();
        }
    }
}
