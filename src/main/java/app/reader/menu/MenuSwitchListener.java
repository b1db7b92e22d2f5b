package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

/**
 * Told when the current menu has finished hiding: the menu that showMenu picked next (settings,
 * chapters, speech ...) becomes the current one and is shown.
 */
public class MenuSwitchListener implements BMenuView.MenuHiddenListener {
    public final ReaderMenuController controller;

    public MenuSwitchListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onHidden() {
        BMenuView next = controller.nextMenu;
        if (next == null) {
            return;
        }
        controller.nextMenu = null;
        controller.currentMenu = next;
        next.setMenuAnimationListener(this);
        next.refreshBeforeToggle();
        next.open();
    }
}
