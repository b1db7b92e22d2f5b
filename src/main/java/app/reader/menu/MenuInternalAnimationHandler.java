package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

/**
 * Told when a menu's show or hide animation starts and ends; while one runs a tap on the page must
 * not hide the menu half way, so the controller skips that hide.
 */
public class MenuInternalAnimationHandler implements BMenuView.InternalAnimationListener {
    public final ReaderMenuController controller;

    public MenuInternalAnimationHandler(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStateChanged(boolean running) {
        controller.skipHide = running;
    }
}
