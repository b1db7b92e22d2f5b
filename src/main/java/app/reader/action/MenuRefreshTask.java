/*
 * Runnable that asks the main menu to refresh itself only if the controller's mainMenu is a
 * MainMenuView; a null or other menu type is ignored.
 */
package app.reader.action;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.menu.ReaderMenuController;

public class MenuRefreshTask implements Runnable {

    public final ReaderMenuController menuController;

    public MenuRefreshTask(MenuEventListener menuEventListener, ReaderMenuController readerMenuController) {
        this.menuController = readerMenuController;
    }

    @Override
    public void run() {
        BMenuView bMenuView = this.menuController.mainMenu;
        if (bMenuView == null || !(bMenuView instanceof MainMenuView)) {
            return;
        }
        ((MainMenuView) bMenuView).refreshMenu();
    }
}
