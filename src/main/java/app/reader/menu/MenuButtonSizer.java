/*
 * Runnable that makes the sort image a square whose side equals the sort text's height; a text 48
 * px high gives a 48 by 48 image. It must run after layout, since getHeight returns 0 before the
 * view is measured.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

public class MenuButtonSizer implements Runnable {
    public final NADefaultMenuView menuView;

    public MenuButtonSizer(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        int h = NADefaultMenuView.getSortText(menuView).getHeight();
        if (NADefaultMenuView.getSortImage(menuView) != null) {
            NADefaultMenuView.getSortImage(menuView).setMaxWidth(h);
            NADefaultMenuView.getSortImage(menuView).setMinimumWidth(h);
            NADefaultMenuView.getSortImage(menuView).setMaxHeight(h);
            NADefaultMenuView.getSortImage(menuView).setMinimumHeight(h);
            NADefaultMenuView.getSortImage(menuView).invalidate();
        }
    }
}
