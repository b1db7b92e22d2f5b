package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Posted when the host's offline download state changed: the main menu's offline button is
 * refreshed.
 */
public class OfflineEntranceRunnable implements Runnable {
    public final ReaderMenuController controller;

    public OfflineEntranceRunnable(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller != null && controller.mainMenu instanceof MainMenuView) {
            ((MainMenuView) controller.mainMenu).refreshOfflineButton();
        }
    }
}
