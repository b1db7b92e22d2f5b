package app.reader.novel.core.menu;

import app.reader.menu.ReaderMenuController;

/**
 * Posted by BookInfoHelper.showMenuOnUiThread when the speech reward ad closes: the speech menu
 * (type 7) is shown again on the UI thread.
 */
public class MenuUiTask implements Runnable {
    public final ReaderMenuController menuController;

    public MenuUiTask(ReaderMenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public void run() {
        if (menuController != null) {
            menuController.showMenu(7);
        }
    }
}
