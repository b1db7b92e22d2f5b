package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

/**
 * The held state of the change-page menu's next-step button: while held it steps the bar to the
 * next position every long-click interval.
 */
public class RightLongPressState implements Runnable {
    public final ChangePageMenuView menuView;
    public boolean pressing;

    public RightLongPressState(ChangePageMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (!pressing) {
            return;
        }
        menuView.onNextStep();
        ChangePageMenuView.getMainHandler(menuView).postDelayed(this, ChangePageMenuView.getLongClickInterval(menuView));
    }
}
