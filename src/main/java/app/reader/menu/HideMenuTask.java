/*
 * Collapses a menu view when run. It marks the top and bottom parts as hidden, sets each part that
 * exists to GONE, then hides the whole container, skipping any part or container that is null.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.BMenuView;

public class HideMenuTask implements Runnable {
    public final BMenuView menuView;

    public HideMenuTask(BMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        // The state is set before the null check, so it reads Hide even when that part view is
        // absent.
        BMenuView.setTopState(this.menuView, BMenuView.MenuState.Hide);
        if (BMenuView.getTopView(this.menuView) != null) {
            BMenuView.getTopView(this.menuView).setVisibility(View.GONE);
        }
        BMenuView.setBottomState(this.menuView, BMenuView.MenuState.Hide);
        if (BMenuView.getBottomView(this.menuView) != null) {
            BMenuView.getBottomView(this.menuView).setVisibility(View.GONE);
        }
        View container = this.menuView.container;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
