package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.anim.AutoScroll;

/**
 * The auto-scroll menu's exit button (index 1): auto-scroll stops and the menu closes.
 */
public class AutoScrollClickListener implements BMenuView.FontSizeChangedListener {
    public final ReaderMenuController controller;

    public AutoScrollClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuClick(int index) {
        if (index == 1) {
            AutoScroll.stop();
            controller.hideCurrentMenu();
        }
    }
}
