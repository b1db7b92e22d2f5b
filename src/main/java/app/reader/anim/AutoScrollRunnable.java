package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import com.baidu.searchbox.reader.view.AutoScrollMenuView;

import app.reader.menu.ReaderMenuController;

/**
 * Selects the held controller's menu, then calls l() on the auto-scroll view of the controller
 * BookInfoHelper returns now, which may be a different controller. A null controller makes this do
 * nothing.
 */
public final class AutoScrollRunnable implements Runnable {
    public final ReaderMenuController scrollMenu;   
    public AutoScrollRunnable(ReaderMenuController controller) {
        scrollMenu = controller;
    }
    
    @Override
    public void run() {
        if (scrollMenu == null)
            return;
        scrollMenu.selectMenu();
        ReaderMenuController controller = BookInfoHelper.getMenuController();
        if (controller != null) {
            AutoScrollMenuView view = controller.autoScrollMenu;
            if (view != null) {
                view.close();
            }
        }
    }
}
