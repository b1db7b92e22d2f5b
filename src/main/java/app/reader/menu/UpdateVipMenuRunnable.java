package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Posted when the host's membership changed: the main menu's VIP icon is drawn again.
 */
public class UpdateVipMenuRunnable implements Runnable {
    public final ReaderMenuController controller;

    public UpdateVipMenuRunnable(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller != null && controller.mainMenu instanceof MainMenuView) {
            ((MainMenuView) controller.mainMenu).updateVipIcon();
        }
    }
}
