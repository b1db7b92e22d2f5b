/*
 * Dispatches a tapped shelf "more" menu item by its type. Every branch except the desktop shortcut
 * first freezes the ad repository, then posts an event, stores a display mode, or opens another
 * screen. Each branch reports a statistic with the home activity's come-from value. The popup is
 * dismissed after any item, including types that match no branch.
 */
package app.novel.freeread;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import ad.bookshelf.hypertext.BookShelfAdRepository;
import app.shelf.prefs.PrefsStore;
import ad.source.AdSourceThree;
import ad.source.AdSourceTwo;
import novel.shelf.guide.NovelHelper;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelUtility;
import app.novel.detail.NovelUbcEvents;

public class ShelfMoreMenuListener implements ItemActionListener {
    public final ShelfPopMenu menu;

    public ShelfMoreMenuListener(ShelfPopMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(ShelfMenuItem item) {
        switch (item.type) {
            case POP_MENU_EDIT:
                BookShelfAdRepository.instance.freeze();
                NovelHelper.postEvent(new AdSourceTwo());
                NovelUbcEvents.sendShelfEvent("click", "edit");
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf_more", "shelf_edit", null, null, null);
                break;
            case POP_MENU_GRID_MODE:
                BookShelfAdRepository.instance.freeze();
                // ShelfPopMenu reads mode 1 as grid. The used flag makes its mode toggle appear
                // from now on, even without the welfare setting.
                PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.edit().putInt("key_book_shelf_mode", 1).apply();
                PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.edit().putBoolean("key_book_shelf_grid_mode_used", true).apply();
                NovelHelper.postEvent(new AdSourceThree());
                NovelUbcEvents.sendShelfEvent("click", "sudoku");
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf_more", "sudoku", null, null, null);
                break;
            case POP_MENU_LIST_MODE:
                BookShelfAdRepository.instance.freeze();
                // Mode 2 is also the default ShelfPopMenu assumes when nothing is stored. The
                // grid-used flag is left unchanged, so once it is set the toggle keeps showing.
                PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.edit().putInt("key_book_shelf_mode", 2).apply();
                NovelHelper.postEvent(new AdSourceThree());
                NovelUbcEvents.sendShelfEvent("click", "list");
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf_more", "list", null, null, null);
                break;
            case POP_MENU_CREATE_SHELF_GROUP:
                BookShelfAdRepository.instance.freeze();
                // Launches the group creation screen with the menu's stored context and an
                // argument of 0.
                NovelShelfCreateGroupActivity.launchCreate(menu.context, 0);
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf_more", "new_group", null, null, null);
                break;
            // Only this branch leaves the ad repository unfrozen.
            case POP_MENU_DESKTOP_SHORTCUT:
                NovelAdUtils.addToDesktop(menu.context);
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf_more", "addtohome", null, null, null);
                break;
            case POP_MENU_READ_HISTORY:
                BookShelfAdRepository.instance.freeze();
                NovelUtility.openReadHistory(menu.context);
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf_more", "history", null, null, null);
                break;
        }
        // Reached for every type, so the popup closes even when the switch matched nothing.
        menu.popMenu.popup.dismiss();
    }
}
