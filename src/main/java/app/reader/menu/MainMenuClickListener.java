/*
 * Turns a main-menu button index into a reader action: some indices open another menu through
 * showMenu with a menu type, one toggles night mode, one starts reading aloud, two jump a chapter,
 * and -1 exits. Any index not listed, such as 1 or 4, falls to default and does nothing.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.action.BookReaderBridge;
import app.reader.tasks.ChapterJumpTask;

/**
 * The main menu's buttons, by the index MainMenuView sends: 0 catalog, 2 day/night, 3 settings,
 * 7 more, 8 read aloud, 9/10 previous/next chapter (the chapter step), -1 back.
 */
public class MainMenuClickListener implements BMenuView.FontSizeChangedListener {
    public final ReaderMenuController controller;

    public MainMenuClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuClick(int index) {
        switch (index) {
            case 0:
                controller.showMenu(5);
                break;
            case 2:
                controller.toggleNightMode();
                break;
            case 3:
                controller.showMenu(2);
                break;
            case 7:
                controller.showMenu(9);
                break;
            // Reading aloud starts only when both the reader and its voice manager exist, but the
            // menu is hidden in every case.
            case 8: {
                BookReaderBridge reader = controller.readerView;
                if (reader != null && reader.voicePlayManager != null) {
                    reader.voicePlayManager.startPlay();
                }
                controller.hideCurrentMenu();
                break;
            }
            case 9:
                // A new task is built on each click; its last argument is the direction, -1 here
                // for the previous chapter and 1 below for the next.
                new ChapterJumpTask(controller.fbReader, controller.readerView, -1).execute();
                break;
            case 10:
                new ChapterJumpTask(controller.fbReader, controller.readerView, 1).execute();
                break;
            // Back is sent by action name, the same way the settings menu sends its theme names.
            case -1:
                ReaderMenuController.runAction(controller, "exit");
                break;
            default:
                break;
        }
    }
}
